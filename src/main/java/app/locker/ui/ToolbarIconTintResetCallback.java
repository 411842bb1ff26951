/*
 * Animation callback that tints the overlay view's fingerprint icon white, resolved through the
 * view's context, the same tint ToolbarIconTintCallback applies.
 */
package app.locker.ui;

import android.animation.Animator;

import androidx.core.content.ContextCompat;

import com.app.protector.locker.pro.R;
import com.daimajia.androidanimations.library.YoYo;

public final class ToolbarIconTintResetCallback implements YoYo.AnimatorCallback {
    public final OverlayValidationView.AnimationHolder holder;

    public ToolbarIconTintResetCallback(OverlayValidationView.AnimationHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void call(Animator animator) {
        holder.view.fingerprintIcon.setColorFilter(ContextCompat.getColor(holder.view.context, R.color.white));
    }
}

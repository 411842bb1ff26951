/*
 * Animation callback that tints the overlay view's fingerprint icon with the white color resource,
 * resolved through the view's context, each time YoYo invokes it.
 */
package app.locker.ui;

import android.animation.Animator;

import androidx.core.content.ContextCompat;

import com.app.protector.locker.pro.R;
import com.daimajia.androidanimations.library.YoYo;

public final class ToolbarIconTintCallback implements YoYo.AnimatorCallback {
    public final OverlayValidationView.AnimationHolder holder;

    public ToolbarIconTintCallback(OverlayValidationView.AnimationHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void call(Animator animator) {
        holder.view.fingerprintIcon.setColorFilter(ContextCompat.getColor(holder.view.context, R.color.white));
    }
}

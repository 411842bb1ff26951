/*
 * Opens the password-recovery screen from the unlock overlay: it first applies the holder's unlock
 * theme and cancels its fingerprint helper, then starts ForgotPasswordActivity from the holder's
 * context.
 */
package app.locker.ui;

import android.content.Intent;
import android.view.View;

import com.app.protector.locker.pro.activities.ForgotPasswordActivity;

public final class ForgotPasswordClickListener implements View.OnClickListener {
    public final OverlayValidationView holder;

    public ForgotPasswordClickListener(OverlayValidationView holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        holder.applyUnlockTheme();
        holder.fingerprintHelper.cancel();
        Intent intent = new Intent(holder.context, ForgotPasswordActivity.class);
        holder.context.startActivity(intent);
    }
}

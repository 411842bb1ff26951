/*
 * Shows the relock-delay picker. Six localized labels are listed, and RelockOptionSelectListener
 * turns the chosen one into seconds.
 */
package app.locker.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.SecuritySettingsActivity;

public final class RelockOptionDialogClickListener implements View.OnClickListener {
    public final SecuritySettingsActivity activity;

    public RelockOptionDialogClickListener(SecuritySettingsActivity securitySettingsActivity) {
        this.activity = securitySettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SecuritySettingsActivity securitySettingsActivity = this.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(securitySettingsActivity, R.style.AlertDialogCustom);
        String optionImmediately = securitySettingsActivity.getResources().getString(R.string.relock_option_immediately);
        String option30Seconds = securitySettingsActivity.getResources().getString(R.string.relock_option_30_seconds);
        String option1Minute = securitySettingsActivity.getResources().getString(R.string.relock_option_1_minute);
        String option5Minutes = securitySettingsActivity.getResources().getString(R.string.relock_option_5_minutes);
        String option10Minutes = securitySettingsActivity.getResources().getString(R.string.relock_option_10_minutes);
        String option30Minutes = securitySettingsActivity.getResources().getString(R.string.relock_option_30_minutes);
        // The array order is the order on screen and also the index passed back as which, so the
        // listener reads labels from this same array. For example, a tap on the third row gives
        // which 2, which is options[2], the 1-minute label.
        String[] options = {optionImmediately, option30Seconds, option1Minute, option5Minutes, option10Minutes, option30Minutes};
        // The immediate label is not passed on. The listener matches it by elimination and stores
        // it as 0 seconds.
        RelockOptionSelectListener listener = new RelockOptionSelectListener(securitySettingsActivity, options, option30Seconds, option1Minute, option5Minutes, option10Minutes, option30Minutes);
        builder.setItems(options, listener);
        // Cancel uses a shared handler instance, so no new listener is created for each dialog.
        builder.setNegativeButton(securitySettingsActivity.getResources().getString(R.string.cancel), CancelDialogClick.INSTANCE);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}

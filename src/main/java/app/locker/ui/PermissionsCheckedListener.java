/*
 * Reacts to the autostart switch: turning it on while autostart is not yet enabled shows the
 * permission dialog, and PermissionsCancelListener resets the switch if that dialog is cancelled.
 */
package app.locker.ui;

import android.app.Dialog;
import android.widget.CompoundButton;

import app.helper.AppHelper;
import app.locker.dialog.AutostartPermissionDialog;

import com.app.protector.locker.pro.activities.PermissionsActivity;

public final class PermissionsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final PermissionsActivity activity;

    public PermissionsCheckedListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && !AppHelper.isAutostartEnabled(activity)) {
            Dialog dialog = new AutostartPermissionDialog(activity);
            dialog.setOnCancelListener(new PermissionsCancelListener(activity));
            dialog.show();
        }

        // Runs on every change, on or off, so the Next button follows the switch.
        activity.updateNextButton();
    }
}

/*
 * When the autostart dialog is cancelled, sets the autostart switch to what AppHelper reports, so
 * the switch reflects the real autostart state rather than the user's tap.
 */
package app.locker.ui;

import android.content.DialogInterface;

import app.helper.AppHelper;

import com.app.protector.locker.pro.activities.PermissionsActivity;

public final class PermissionsCancelListener implements DialogInterface.OnCancelListener {
    public final PermissionsActivity activity;

    public PermissionsCancelListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.activity.autoStartPermissionSwitch.setChecked(AppHelper.isAutostartEnabled(this.activity));
    }
}

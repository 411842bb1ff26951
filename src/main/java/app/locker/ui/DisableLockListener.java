/*
 * Dialog click handler that turns the fake icon feature off through the settings screen, whichever
 * dialog button was pressed.
 */
package app.locker.ui;

import android.content.DialogInterface;

import com.app.protector.locker.pro.activities.SettingsActivity;

public final class DisableLockListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;

    public DisableLockListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.setFakeIconEnabled(false);
    }
}

/*
 * Dialog handler that turns the fake-icon switch off, tagging it first.
 */
package app.locker.ui;

import android.content.DialogInterface;

import com.app.protector.locker.pro.activities.SettingsActivity;

public final class SettingsCheckboxResetListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;

    public SettingsCheckboxResetListener(SettingsActivity settingsActivity) {
        this.activity=settingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SettingsActivity settingsActivity = this.activity;
        // The tag is set before setChecked(false) so it is already in place when the switch's
        // change listener fires for the unchecking.
        settingsActivity.fakeIconSwitch.setTag(true);
        settingsActivity.fakeIconSwitch.setChecked(false);
    }
}

/*
 * Puts the fake-icon switch back on after the user declines to turn it off; the TRUE tag is set
 * first so FakeAppCheckedListener skips its dialog.
 */
package app.locker.ui;

import android.content.DialogInterface;

import com.app.protector.locker.pro.activities.SettingsActivity;

public final class SettingsDialogOkListener implements DialogInterface.OnClickListener {
    public final SettingsActivity settings;

    public SettingsDialogOkListener(SettingsActivity settings) {
        this.settings = settings;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        this.settings.fakeIconSwitch.setTag(true);
        this.settings.fakeIconSwitch.setChecked(true);
    }
}

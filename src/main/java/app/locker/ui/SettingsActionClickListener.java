package app.locker.ui;

import android.content.DialogInterface;

import com.app.protector.locker.pro.activities.SettingsActivity;

/**
 * Confirm handler that switches to the fake icon, passing true to setFakeIconEnabled.
 */
public final class SettingsActionClickListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;

    public SettingsActionClickListener(SettingsActivity settingsActivity) {
        this.activity=settingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.setFakeIconEnabled(true);
    }
}

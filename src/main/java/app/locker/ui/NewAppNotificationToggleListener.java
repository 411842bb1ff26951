/*
 * Persists the new-app-installed notification switch to the lock preferences as
 * "notification_new_app_installed". Each check change is written at once through PrefsUtils with
 * the boolean passed unchanged, so turning it off stores false.
 */
package app.locker.ui;

import android.widget.CompoundButton;

import com.app.protector.locker.pro.activities.SecuritySettingsActivity;

import app.prefs.store.LockPrefs;

import app.util.PrefsUtils;

public final class NewAppNotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SecuritySettingsActivity activity;

    public NewAppNotificationToggleListener(SecuritySettingsActivity securitySettingsActivity) {
        this.activity=securitySettingsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PrefsUtils.putBooleanPreference(LockPrefs.getInstance(this.activity).prefs, "notification_new_app_installed", isChecked);
    }
}

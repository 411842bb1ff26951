/*
 * Saves the fingerprint switch state to the lock preferences under "enable_fingerprint" on every
 * change. The stored value follows the switch exactly, including changes made in code with
 * setChecked, because those also fire this listener.
 */
package app.locker.ui;

import android.widget.CompoundButton;

import com.app.protector.locker.pro.activities.SecuritySettingsActivity;

import app.prefs.store.LockPrefs;

import app.util.PrefsUtils;

public final class FingerprintToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SecuritySettingsActivity activity;

    public FingerprintToggleListener(SecuritySettingsActivity securitySettingsActivity) {
        this.activity=securitySettingsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PrefsUtils.putBooleanPreference(LockPrefs.getInstance(this.activity).prefs, "enable_fingerprint", isChecked);
    }
}

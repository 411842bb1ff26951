/*
 * Reacts to the app-lock switch by saving the new state under "enable_app_lock_option" first, then
 * starting the lock service or asking it to stop. Turning the switch on always shows a message and
 * starts the service.
 */
package app.locker.ui;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.SecuritySettingsActivity;

import app.prefs.store.LockPrefs;

import app.helper.AppHelper;
import app.util.PrefsUtils;

public final class AppLockToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SecuritySettingsActivity activity;

    public AppLockToggleListener(SecuritySettingsActivity securitySettingsActivity) {
        this.activity=securitySettingsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SecuritySettingsActivity securitySettingsActivity = this.activity;
        PrefsUtils.putBooleanPreference(LockPrefs.getInstance(securitySettingsActivity).prefs, "enable_app_lock_option", isChecked);
        if (isChecked) {
            AppHelper.showMessage(securitySettingsActivity, securitySettingsActivity.getString(R.string.message_app_lock_has_been_started));
            AppHelper.startAppLockService(securitySettingsActivity);
        } else {
            String message = securitySettingsActivity.getString(R.string.message_app_lock_has_been_stopped);
            // When the service is not running, neither the toast nor the broadcast is sent,
            // although the preference is already false.
            if (AppHelper.isServiceRunning(securitySettingsActivity)) {
                if (message != null) {
                    Toast.makeText(securitySettingsActivity, message, Toast.LENGTH_SHORT).show();
                }
                // The service is reached through a broadcast with action "stop_service_pro" rather
                // than being stopped directly.
                securitySettingsActivity.sendBroadcast(new Intent("stop_service_pro"));
            }
        }
    }
}

/*
 * Persists the automatic theme switch and keeps the settings screen in step with it. Turning it on
 * dims and locks the manual theme row and the dark-mode switch, then aligns the stored dark_mode
 * flag with the system night mode. It restarts the main and settings screens only when that flag
 * actually changes. Turning it off restores the manual controls.
 */
package app.locker.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.widget.CompoundButton;

import app.prefs.store.LockPrefs;
import app.util.PrefsUtils;

import com.app.protector.locker.pro.activities.MainActivity;
import com.app.protector.locker.pro.activities.SettingsActivity;

public final class AutoModeToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public AutoModeToggleListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SettingsActivity settings = this.activity;
        // Written for both on and off, before any of the UI changes below.
        PrefsUtils.putBooleanPreference(LockPrefs.getInstance(settings).prefs, "auto_mode", isChecked);
        if (isChecked) {
            settings.themeLayout.setAlpha(0.5F);
            settings.themeLayout.setClickable(false);
            settings.darkModeSwitch.setEnabled(false);
            boolean systemDark;
            // follow the system night mode
            if ((settings.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                systemDark = true;
            } else {
                systemDark = false;
            }

            // Only a mismatch triggers a restart; for example, a dark system with dark_mode
            // already true leaves both screens as they are.
            if (LockPrefs.getInstance(settings).prefs.getBoolean("dark_mode", false) != systemDark) {
                LockPrefs.getInstance(settings).prefs.edit().putBoolean("dark_mode", systemDark).apply();
                settings.finishMainActivity();
                settings.activity.finish();
                // MainActivity is started first and the settings class second, so the new settings
                // screen ends up on top of the new main screen.
                settings.startActivity(new Intent(settings.activity, MainActivity.class));
                settings.startActivity(new Intent(settings.activity, settings.activity.getClass()));
            }
        } else {
            settings.themeLayout.setAlpha(1.0F);
            settings.themeLayout.setClickable(true);
            settings.darkModeSwitch.setEnabled(true);
        }

    }
}

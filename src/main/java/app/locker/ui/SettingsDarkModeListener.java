/*
 * Saves the dark mode switch to preferences, then closes and restarts the main and settings
 * screens so they are rebuilt with the chosen theme.
 */
package app.locker.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.prefs.store.LockPrefs;

import com.app.protector.locker.pro.activities.MainActivity;
import com.app.protector.locker.pro.activities.SettingsActivity;

public final class SettingsDarkModeListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public SettingsDarkModeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferences.Editor editor = LockPrefs.getInstance(activity).prefs.edit();
        editor.putBoolean("dark_mode", isChecked);
        // apply updates the in-memory preferences at once, so the restarted screens already read
        // the new value.
        editor.apply();
        activity.finishMainActivity();
        // Restart the screens so the new theme is applied
        activity.activity.finish();
        // Main is started first and settings second, so settings ends up on top and back returns
        // to main.
        activity.startActivity(new Intent(activity.activity, MainActivity.class));
        activity.startActivity(new Intent(activity.activity, activity.activity.getClass()));
    }
}

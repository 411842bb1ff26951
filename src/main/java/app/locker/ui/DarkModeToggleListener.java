/*
 * Handles a tap on the dark-mode row of the settings screen. It flips the switch and stores the
 * switch's new state under "dark_mode" in the preferences held by LockPrefs. It then finishes the
 * main screen and the settings screen and starts both again, so each is rebuilt with the stored
 * setting.
 */
package app.locker.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.prefs.store.LockPrefs;

import com.app.protector.locker.pro.activities.MainActivity;
import com.app.protector.locker.pro.activities.SettingsActivity;

public final class DarkModeToggleListener implements View.OnClickListener {
    public final SettingsActivity settings;

    public DarkModeToggleListener(SettingsActivity settings) {
        this.settings = settings;
    }

    @Override
    public final void onClick(View view) {
        this.settings.darkModeSwitch.toggle();
        LockPrefs lockPrefs = LockPrefs.getInstance(this.settings);
        // This is read after toggle(), so the value saved below is the switch's new state, not the
        // old one.
        boolean checked = this.settings.darkModeSwitch.isChecked();
        SharedPreferences.Editor editor = lockPrefs.prefs.edit();
        editor.putBoolean("dark_mode", checked);
        editor.apply();

        // Restart both screens so the new theme is applied
        this.settings.finishMainActivity();
        this.settings.activity.finish();
        this.settings.startActivity(new Intent(this.settings.activity, MainActivity.class));
        this.settings.startActivity(new Intent(this.settings.activity, this.settings.activity.getClass()));
    }
}

/*
 * Receives the colour picked in the theme colour dialog and makes it the unlock screen's
 * background. It stores the colour in LockPrefs and asks the theme settings screen to reapply the
 * theme.
 */
package app.locker.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.prefs.store.LockPrefs;

import com.app.protector.locker.pro.activities.ThemeSettingsActivity;

public final class ThemeSettingsHolder implements colorpicker.PickedColorReceiver {
    public final ThemeSettingsActivity activity;
    public ThemeSettingsHolder(final ThemeSettingsActivity themeSettingsActivity) {
        this.activity = themeSettingsActivity;
    }

    /** The picked colour becomes the unlock screen's background. */
    @Override
    public void onColorPicked(final DialogInterface dialog, final int pickedColor) {
        final SharedPreferences.Editor editor = LockPrefs.getInstance(this.activity).prefs.edit();
        editor.putInt("color_bg_unlock_theme", pickedColor);
        // Both keys go into one editor, so the colour and the switch to the colour theme are
        // applied together before applyUnlockTheme reads them.
        editor.putString("current_unlock_theme", "color_bg_unlock_theme");
        editor.apply();
        this.activity.applyUnlockTheme();
    }
}

/*
 * Returns the unlock screen to the default theme: the "current_unlock_theme" preference is set to
 * "default_unlock_theme" and the theme settings screen reapplies the theme at once.
 */
package app.locker.ui;

import android.content.SharedPreferences;
import android.view.View;

import app.prefs.store.LockPrefs;

import com.app.protector.locker.pro.activities.ThemeSettingsActivity;

import java.util.Objects;

public final class ResetThemeClick implements View.OnClickListener {
    public final ThemeSettingsActivity activity;

    @Override
    public final void onClick(View view) {
        ThemeSettingsActivity themeSettingsActivity = this.activity;
        Objects.requireNonNull(themeSettingsActivity);
        final SharedPreferences.Editor editor = LockPrefs.getInstance(themeSettingsActivity).prefs.edit();
        // Only the theme selection key is rewritten. A colour saved earlier under
        // "color_bg_unlock_theme" stays in the prefs.
        editor.putString("current_unlock_theme", "default_unlock_theme");
        // apply() writes asynchronously, but the in-memory prefs already hold the new value, so
        // applyUnlockTheme sees it.
        editor.apply();
        themeSettingsActivity.applyUnlockTheme();
    }

    public ResetThemeClick(final ThemeSettingsActivity themeSettingsActivity) {
        this.activity = themeSettingsActivity;
    }
}

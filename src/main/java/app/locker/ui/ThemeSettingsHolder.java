package app.locker.ui;

import com.app.protector.locker.pro.activities.ThemeSettingsActivity;

/**
 * Carries the theme settings activity into the color picker's done listener.
 */
public final class ThemeSettingsHolder {
    public final ThemeSettingsActivity activity;
    public ThemeSettingsHolder(final ThemeSettingsActivity themeSettingsActivity) {
        this.activity = themeSettingsActivity;
    }
}

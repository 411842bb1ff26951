/*
 * Closes the theme settings screen by finishing its activity when the close control is tapped; no
 * choice is saved here.
 */
package app.locker.ui;

import android.view.View;

import com.app.protector.locker.pro.activities.ThemeSettingsActivity;

public final class ThemeSettingsCloseListener implements android.view.View.OnClickListener {
    public final ThemeSettingsActivity activity;

    public ThemeSettingsCloseListener(ThemeSettingsActivity themeSettingsActivity) {
        this.activity=themeSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}

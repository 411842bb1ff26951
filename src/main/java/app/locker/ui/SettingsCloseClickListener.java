/*
 * Finishes the settings screen when its close control is tapped; nothing is saved or checked
 * first.
 */
package app.locker.ui;

import android.view.View;

import com.app.protector.locker.pro.activities.SettingsActivity;

public final class SettingsCloseClickListener implements android.view.View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsCloseClickListener(SettingsActivity settingsActivity) {
        this.activity=settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}

/*
 * Click handler on the settings screen that opens the theme settings screen with no extras and
 * keeps settings on the back stack beneath it.
 */
package app.locker.ui;

import android.content.Intent;
import android.view.View;

import com.app.protector.locker.pro.activities.SettingsActivity;
import com.app.protector.locker.pro.activities.ThemeSettingsActivity;

public final class ThemeSettingsClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public ThemeSettingsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, ThemeSettingsActivity.class));
    }
}

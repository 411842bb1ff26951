/*
 * Opens the developer's store page with a generic VIEW intent when tapped. Any exception from
 * startActivity, such as having no app that can handle the link, is caught and printed, so the tap
 * does not crash the settings screen.
 */
package app.locker.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.protector.locker.pro.activities.SettingsActivity;

public final class DeveloperLinkClickListener implements android.view.View.OnClickListener {
    public final SettingsActivity activity;

    public DeveloperLinkClickListener(SettingsActivity settingsActivity) {
        this.activity=settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.activity;
        try {
            settingsActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

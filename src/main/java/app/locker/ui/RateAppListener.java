/*
 * Opens this app's store listing through an ACTION_VIEW intent built from the package name.
 */
package app.locker.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.protector.locker.pro.activities.SettingsActivity;

public final class RateAppListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public RateAppListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        // Any failure, such as no app able to handle the URI, is caught and only printed, so the
        // click then does nothing visible.
        try {
            activity.startActivity(new Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())
            ));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

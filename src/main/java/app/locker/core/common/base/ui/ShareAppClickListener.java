package app.locker.core.common.base.ui;

import android.content.Intent;
import android.view.View;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.SettingsActivity;

/**
 * Shares this package's store link as plain text through the system chooser.
 */
public final class ShareAppClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public ShareAppClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // Built from this package name at run time, so every build shares the listing for its own
        // package id.
        intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + activity.getPackageName());
        try {
            // The catch keeps a device with no share target from crashing the settings screen.
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_app_chooser_title)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

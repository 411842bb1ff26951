/*
 * Dialog button listener that stores should_show_dialog as false and then finishes the activity.
 */
package app.apps;

import android.app.Activity;
import android.content.DialogInterface;

import app.prefs.store.LockPrefs;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public DialogDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LockPrefs prefsHelper = LockPrefs.getInstance(activity);
        // apply writes in the background, so the finish below does not wait for the disk write.
        prefsHelper.prefs.edit().putBoolean("should_show_dialog", false).apply();
        activity.finish();
    }
}

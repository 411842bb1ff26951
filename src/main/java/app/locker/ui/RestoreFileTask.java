/*
 * Background task that copies a vault item from the app's private mediaDir into a new temp file in
 * the public Documents folder, then hands off to VaultItemVideoOpener on the UI thread. The temp
 * file is kept in the activity's tempFile field, which DeleteTempFileCallback later deletes. The
 * progress dialog is dismissed on the UI thread whether the copy succeeds or fails.
 */
package app.locker.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;

import app.apps.AppUtils;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.VaultItemViewActivity;

import java.io.File;
import java.util.Objects;

public final class RestoreFileTask implements Runnable {
    public final VaultItemViewActivity activity;
    public final ProgressDialog dialog;

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        try {
            // tempFile is assigned before copyFile runs, so a failed copy still leaves the newly
            // created file in that field.
            activity.copyFile(new File(activity.getDir("mediaDir", Context.MODE_PRIVATE), activity.mediaName),
                    activity.tempFile = File.createTempFile("255886_", activity.mediaName,
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)));
            activity.runOnUiThread(new VaultItemVideoOpener(activity));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a missing source or an unwritable Documents folder, shows the
            // generic error toast instead of opening the item.
            AppUtils.showToast(activity, R.string.error_unknown, true);
        } finally {
            activity.runOnUiThread(dialog::dismiss);
        }
    }

    public RestoreFileTask(final VaultItemViewActivity vaultItemViewActivity, final ProgressDialog progressDialog) {
        this.activity = vaultItemViewActivity;
        this.dialog = progressDialog;
    }
}

/*
 * Background task that moves a vault item back out of the vault and then drops its record and
 * internal copy. It reads the item's paths and name from VaultItemViewActivity and calls
 * AppHelper.moveMedia. Only when that succeeds does it remove the matching entry from the
 * "saved_vault_item_key" list in LockPrefs and delete the internal media. In every case the
 * progress dialog is closed by posting ProgressDismissFinishTask to the given handler.
 */
package app.locker.ui;

import android.app.ProgressDialog;
import android.os.Handler;

import app.apps.AppUtils;
import app.helper.AppHelper;
import app.prefs.store.LockPrefs;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.VaultItemViewActivity;

import java.net.URLConnection;
import java.util.Objects;

public final class SaveVaultItemTask implements Runnable {
    public final VaultItemViewActivity activity;
    public final Handler handler;
    public final ProgressDialog dialog;

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        try {
            String vaultId = activity.vaultId;
            String initAbsolutePath = activity.initAbsolutePath;
            String initRelativePath = activity.initRelativePath;
            String fileName = activity.mediaName;
            String savedAbsolutePath = activity.savedAbsolutePath;
            // guessContentTypeFromName works from the file name's extension alone, and an unknown
            // extension yields null, which takes the second branch.
            String contentType = URLConnection.guessContentTypeFromName(fileName);
            if (contentType != null && contentType.startsWith("image")
                    ? AppHelper.moveMedia(activity, fileName, savedAbsolutePath, initRelativePath, true)
                    : AppHelper.moveMedia(activity, fileName, savedAbsolutePath, initRelativePath, true)) {
                // Fields are joined with the peso sign; any peso sign inside a field becomes "P"
                LockPrefs.getInstance(activity)
                        .removeFromList("saved_vault_item_key",
                        vaultId.replace("\u20b1", "P") + "\u20b1" + initAbsolutePath.replace("\u20b1", "P") + "\u20b1"
                        + initRelativePath.replace("\u20b1", "P") + "\u20b1" + fileName.replace("\u20b1", "P"));
                // The internal media is deleted only after the move succeeded and the record was
                // removed. That record is the joined string; for example, id "v1", paths "/a" and
                // "b" and name "x.jpg" give "v1₱/a₱b₱x.jpg".
                activity.deleteInternalMedia(activity.mediaName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(activity, R.string.error_unknown, false);
        } finally {
            // The handler runs the dismissal on its own thread, even when the move or the prefs
            // update throws.
            handler.post(new ProgressDismissFinishTask(activity, dialog));
        }
    }

    public SaveVaultItemTask(final VaultItemViewActivity activity, final Handler handler, final ProgressDialog dialog) {
        this.activity = activity;
        this.handler = handler;
        this.dialog = dialog;
    }
}

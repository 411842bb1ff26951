/*
 * Background job that removes a vault item's entry from the list under "saved_vault_item_key",
 * deletes its internal media and closes the viewer. It then posts ProgressDismissFinishTask
 * through the handler.
 */
package app.locker.ui;

import android.app.ProgressDialog;
import android.os.Handler;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.VaultItemViewActivity;

import app.apps.AppUtils;
import app.prefs.store.LockPrefs;

public final class VaultItemSaveTask implements Runnable {
    public final VaultItemViewActivity activity;
    public final Handler handler;
    public final ProgressDialog progressDialog;

    public VaultItemSaveTask(VaultItemViewActivity vaultItemViewActivity, Handler handler, ProgressDialog progressDialog) {
        this.activity=vaultItemViewActivity;
        this.handler=handler;
        this.progressDialog=progressDialog;
    }

    @Override
    public final void run() {
        VaultItemViewActivity vaultItemViewActivity = this.activity;
        try {
            LockPrefs lockPrefs = LockPrefs.getInstance(vaultItemViewActivity);
            // Fields are joined with "₱"; any "₱" inside a value is replaced by "P"
            StringBuilder entry = new StringBuilder();
            // The key is rebuilt from four viewer fields in a fixed order. For example, id "12",
            // absolute path "/a/x.jpg", relative path "x.jpg" and name "m1" give
            // "12₱/a/x.jpg₱x.jpg₱m1".
            entry.append(vaultItemViewActivity.vaultId.replace("₱", "P"));
            entry.append("₱");
            entry.append(vaultItemViewActivity.initAbsolutePath.replace("₱", "P"));
            entry.append("₱");
            entry.append(vaultItemViewActivity.initRelativePath.replace("₱", "P"));
            entry.append("₱");
            entry.append(vaultItemViewActivity.mediaName.replace("₱", "P"));
            // The entry is removed before the media is deleted. If any step throws, the later
            // steps are skipped and an error toast is shown.
            lockPrefs.removeFromList("saved_vault_item_key", entry.toString());
            vaultItemViewActivity.deleteInternalMedia(vaultItemViewActivity.mediaName);
            vaultItemViewActivity.finish();
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(vaultItemViewActivity, R.string.error_unknown, false);
        } finally {
            // This is posted in finally, so the wait dialog is dismissed and the viewer finished
            // whether or not the removal succeeded.
            handler.post(new ProgressDismissFinishTask(vaultItemViewActivity, progressDialog));
        }
    }
}

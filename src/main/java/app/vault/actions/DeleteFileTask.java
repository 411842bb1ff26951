/*
 * Does the background part of deleting a vault item. It removes the item at position from the
 * stored vault list and deletes its internal file. It then posts the list removal and a refresh to
 * the handler's thread. The dismissal of the progress dialog is posted after these steps whether
 * or not they fail.
 */
package app.vault.actions;

import android.app.ProgressDialog;
import android.os.Handler;

import app.apps.AppUtils;
import app.prefs.store.LockPrefs;

import com.app.protector.locker.pro.R;

public final class DeleteFileTask implements Runnable {
    public final VaultAdapter presenter;
    public final int position;
    public final Handler handler;
    public final ProgressDialog progressDialog;

    public DeleteFileTask(VaultAdapter presenter, int position, Handler handler, ProgressDialog progressDialog) {
        this.presenter = presenter;
        this.position = position;
        this.handler = handler;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void run() {
        try {
            // The item is looked up by index twice before anything is removed, so both calls see
            // the same item.
            LockPrefs.getInstance(this.presenter.context).removeVaultItem(this.presenter.items.get(this.position));
            this.presenter.deleteFromInternal(this.presenter.items.get(this.position).fileName);
            // The list is changed on the UI thread, just before the adapter is notified there.
            handler.post(() -> this.presenter.items.remove(this.position));
            // Queued behind the removal, so the refresh runs on the already shortened list.
            handler.post(new RefreshVaultRunnable(this.presenter, position));
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(this.presenter.context, R.string.error_unknown, false);
        } finally {
            handler.post(progressDialog::dismiss);
        }
    }
}

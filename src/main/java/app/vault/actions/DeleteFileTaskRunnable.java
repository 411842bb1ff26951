/*
 * Opens the vault item at position with AppHelper.openFile, using the media path the item resolves
 * from the context. This runs off the UI thread. Failures show a generic toast, and the progress
 * dialog is dismissed through the handler.
 */
package app.vault.actions;

import android.app.ProgressDialog;
import android.os.Handler;

import app.apps.AppUtils;
import app.helper.AppHelper;

import com.app.protector.locker.pro.R;

public final class DeleteFileTaskRunnable implements Runnable {

    public final VaultAdapter presenter;
    public final int position;
    public final Handler handler;
    public final ProgressDialog progressDialog;

    public DeleteFileTaskRunnable(VaultAdapter presenter, int position, Handler handler, ProgressDialog progressDialog) {
        this.presenter = presenter;
        this.position = position;
        this.handler = handler;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void run() {
        try {
            AppHelper.openFile(presenter.context, presenter.items.get(position).getMediaPath(presenter.context));
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(presenter.context, R.string.error_unknown, false);
        } finally {
            // Posted in finally so the dialog closes even when opening the file fails.
            handler.post(progressDialog::dismiss);
        }
    }
}

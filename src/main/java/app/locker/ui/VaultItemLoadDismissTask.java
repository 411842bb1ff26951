/*
 * Background job that opens the vault item's saved file and then removes the wait dialog.
 */
package app.locker.ui;

import android.app.ProgressDialog;
import android.os.Handler;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.VaultItemViewActivity;

import app.apps.AppUtils;
import app.helper.AppHelper;

public final class VaultItemLoadDismissTask implements Runnable {
    public final VaultItemViewActivity activity;
    public final Handler handler;
    public final ProgressDialog progressDialog;

    public VaultItemLoadDismissTask(VaultItemViewActivity vaultItemViewActivity, Handler handler, ProgressDialog progressDialog) {
        this.activity=vaultItemViewActivity;
        this.handler=handler;
        this.progressDialog=progressDialog;
    }

    @Override
    public final void run() {
        VaultItemViewActivity vaultItemViewActivity = this.activity;
        try {
            // Any failure is printed and reported with a generic error toast instead of being
            // thrown out of the runnable.
            AppHelper.openFile(vaultItemViewActivity, vaultItemViewActivity.savedAbsolutePath);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(vaultItemViewActivity, R.string.error_unknown, false);
        } finally {
            // This sits in finally, so the dialog goes away on success and on failure. The dismiss
            // is posted through the handler so it runs on the handler's thread.
            handler.post(progressDialog::dismiss);
        }
    }
}

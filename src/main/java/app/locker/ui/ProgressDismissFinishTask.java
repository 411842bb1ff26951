/*
 * Runnable posted back to the vault item viewer's handler to close the progress dialog and then
 * the viewer.
 */
package app.locker.ui;

import android.app.ProgressDialog;

import com.app.protector.locker.pro.activities.VaultItemViewActivity;

public final class ProgressDismissFinishTask implements Runnable {
    public final VaultItemViewActivity activity;
    public final ProgressDialog progressDialog;

    public ProgressDismissFinishTask(VaultItemViewActivity vaultItemViewActivity, ProgressDialog progressDialog) {
        this.activity=vaultItemViewActivity;
        this.progressDialog=progressDialog;
    }

    @Override
    public final void run() {
        // Dismissing before finish keeps the dialog from outliving the activity window it belongs
        // to.
        this.progressDialog.dismiss();
        this.activity.finish();
    }
}

/*
 * Dismisses the progress dialog and then finishes the vault item screen; dismissing first keeps
 * the dialog's window from outliving its activity, and both calls touch UI, so this must run on
 * the main thread.
 */
package app.locker.ui;

import android.app.Activity;
import android.app.ProgressDialog;

import com.app.protector.locker.pro.activities.VaultItemViewActivity;

public final class VaultDeleteDismissTask implements Runnable {
    public final VaultItemViewActivity activity;
    public final ProgressDialog dialog;

    public VaultDeleteDismissTask(VaultItemViewActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.dismiss();
        activity.finish();
    }
}

package app.locker.ui;

import android.app.Activity;
import android.app.ProgressDialog;

import com.app.protector.locker.pro.activities.VaultItemViewActivity;

/**
 * Posted back to the handler's thread, where it dismisses the progress dialog before finishing the
 * activity.
 */
public final class ProgressDismissFinishTask implements Runnable {
    public final VaultItemViewActivity activity;
    public final ProgressDialog progressDialog;

    public ProgressDismissFinishTask(VaultItemViewActivity vaultItemViewActivity, ProgressDialog progressDialog2) {
        this.activity=vaultItemViewActivity;
        this.progressDialog=progressDialog2;
    }

    @Override
    public final void run() {
        Activity activity2 = this.activity;
        ProgressDialog progressDialog2 = this.progressDialog;
        progressDialog2.dismiss();
        activity2.finish();
    }
}

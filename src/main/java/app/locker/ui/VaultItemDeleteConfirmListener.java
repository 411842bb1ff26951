/*
 * Confirm handler that starts removing a vault item off the UI thread while a wait dialog covers
 * the screen.
 */
package app.locker.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.VaultItemViewActivity;

public final class VaultItemDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final VaultItemViewActivity activity;

    public VaultItemDeleteConfirmListener(VaultItemViewActivity vaultItemViewActivity) {
        this.activity=vaultItemViewActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        VaultItemViewActivity vaultItemViewActivity = this.activity;
        // The handler is created here, on the UI thread that delivers dialog clicks, so the
        // background task can post the dialog's dismissal back to it.
        Handler handler = new Handler();
        // Shows an indeterminate spinner with an empty title.
        ProgressDialog dialog = ProgressDialog.show(vaultItemViewActivity, "", vaultItemViewActivity.getString(R.string.please_wait) + "...", true);
        AsyncTask.execute(new VaultItemSaveTask(vaultItemViewActivity, handler, dialog));
    }
}

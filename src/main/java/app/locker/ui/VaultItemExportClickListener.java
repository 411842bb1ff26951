/*
 * Dialog button handler that shows an indeterminate wait dialog and runs SaveVaultItemTask on a
 * background thread for the vault item being viewed.
 */
package app.locker.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.VaultItemViewActivity;

public final class VaultItemExportClickListener implements DialogInterface.OnClickListener {
    public final VaultItemViewActivity activity;

    public VaultItemExportClickListener(VaultItemViewActivity vaultItemViewActivity) {
        this.activity=vaultItemViewActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        VaultItemViewActivity vaultItemViewActivity = this.activity;
        // The handler belongs to the UI thread that delivers this click. It is passed to the task
        // together with the dialog, so the task can reach both the UI thread and the dialog.
        Handler handler = new Handler();
        ProgressDialog dialog = ProgressDialog.show(vaultItemViewActivity, "", vaultItemViewActivity.getString(R.string.please_wait) + "...", true);
        AsyncTask.execute(new SaveVaultItemTask(vaultItemViewActivity, handler, dialog));
    }
}

/*
 * On confirmation, shows a blocking please-wait dialog and runs the restore work as a
 * DeleteMediaTask on the executor of AsyncTask. The handler is made on the clicking UI thread so
 * the task can post back to it.
 */
package app.vault.actions;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;

import com.app.protector.locker.pro.R;

public final class RestoreFileDialogListener implements DialogInterface.OnClickListener {

    public final VaultAdapter presenter;
    public final int position;

    public RestoreFileDialogListener(VaultAdapter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Handler handler = new Handler();
        ProgressDialog progressDialog = ProgressDialog.show(this.presenter.context, "", presenter.context.getString(R.string.please_wait) + "...", true);
        AsyncTask.execute(new DeleteMediaTask(this.presenter, position, handler, progressDialog));
    }
}

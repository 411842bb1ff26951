/*
 * On confirmation, deletes a vault item in the background: it shows a blocking, indeterminate
 * please-wait dialog and runs DeleteFileTask on the executor of AsyncTask.
 */
package app.vault.actions;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;

import com.app.protector.locker.pro.R;

public final class DeleteFileDialogListener implements DialogInterface.OnClickListener {
    public final VaultAdapter presenter;
    public final int position;

    public DeleteFileDialogListener(VaultAdapter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // new Handler() binds to the calling thread's looper, here the UI thread that delivers
        // dialog clicks, so the task can post UI work back.
        Handler handler = new Handler();
        ProgressDialog progressDialog = ProgressDialog.show(this.presenter.context, "", presenter.context.getString(R.string.please_wait) + "...", true);
        AsyncTask.execute(new DeleteFileTask(this.presenter, position, handler, progressDialog));
    }
}

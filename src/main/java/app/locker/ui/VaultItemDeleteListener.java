/*
 * Handles a click on the vault item screen by showing a blocking progress dialog and running
 * VaultItemLoadDismissTask on the AsyncTask serial executor.
 */
package app.locker.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.VaultItemViewActivity;

public final class VaultItemDeleteListener implements View.OnClickListener {
    public final VaultItemViewActivity activity;

    public VaultItemDeleteListener(VaultItemViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        // Created inside onClick, so it is bound to the main thread's looper, and it is handed to
        // the task along with the dialog.
        Handler handler = new Handler();
        // Indeterminate, with an empty title and the please-wait text followed by an ellipsis.
        ProgressDialog dialog = ProgressDialog.show(activity, "", activity.getString(R.string.please_wait) + "...", true);
        AsyncTask.execute(new VaultItemLoadDismissTask(activity, handler, dialog));
    }
}

/*
 * Tap handler that shows an indeterminate wait dialog and runs RestoreFileTask with it through
 * AsyncTask.execute, which takes the work off the UI thread. Unlike the delete and export paths,
 * it passes no Handler along.
 */
package app.locker.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.VaultItemViewActivity;

public final class VaultItemProgressClickListener implements View.OnClickListener {
    public final VaultItemViewActivity activity;

    public VaultItemProgressClickListener(VaultItemViewActivity vaultItemViewActivity) {
        this.activity=vaultItemViewActivity;
    }

    @Override
    public final void onClick(View view) {
        VaultItemViewActivity vaultItemViewActivity = this.activity;
        AsyncTask.execute(new RestoreFileTask(vaultItemViewActivity, ProgressDialog.show(vaultItemViewActivity, "", vaultItemViewActivity.getString(R.string.please_wait) + "...", true)));
    }
}

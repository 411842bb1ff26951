/*
 * On a tap, shows a blocking wait dialog and starts a task for this item on a background thread.
 * The task gets a handler it can use to post work back.
 */
package app.vault.actions;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import com.app.protector.locker.pro.R;

import java.util.Objects;

public final class ShareMediaClickListener implements View.OnClickListener {
    public final VaultAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(adapter);
        // The handler is created inside onClick, so it is tied to the UI thread's looper, and
        // runnables the task posts to it run on that thread.
        Handler handler = new Handler();
        ProgressDialog dialog = ProgressDialog.show(adapter.context, "", adapter.context.getString(R.string.please_wait) + "...", true);
        AsyncTask.execute(new DeleteFileTaskRunnable(adapter, position, handler, dialog));
    }

    public ShareMediaClickListener(VaultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}

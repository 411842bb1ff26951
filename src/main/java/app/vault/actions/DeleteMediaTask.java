/*
 * Deletes one vault item off the UI thread. It moves the media file out, and if that succeeds it
 * drops the item from the stored preferences and from the app-private media folder. Changes to the
 * adapter's list and views are posted to the handler rather than done here. Once the try is
 * reached, the progress dialog is dismissed on every path.
 */
package app.vault.actions;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import app.apps.AppUtils;
import app.prefs.store.LockPrefs;
import app.vault.item.VaultItem;

import app.helper.AppHelper;

import com.app.protector.locker.pro.R;

import java.util.Objects;

public final class DeleteMediaTask implements Runnable {
    public final VaultAdapter adapter;
    public final int position;
    public final Handler handler;
    public final ProgressDialog dialog;

    @Override
    public final void run() {

        Objects.requireNonNull(adapter);
        try {
            try {
                VaultItem item = adapter.items.get(position);
                String filename = item.fileName;
                String mediaPath = item.getMediaPath(adapter.context);
                String directory = item.directory;

                boolean isImage = item.isImage();
                Context context = adapter.context;
                boolean deleted;

                // images and videos take the same call
                if (isImage)
                    deleted = AppHelper.moveMedia(context, filename, mediaPath, directory, true);
                else
                    deleted = AppHelper.moveMedia(context, filename, mediaPath, directory, true);

                // When moveMedia returns false, the stored record, the private file and the list
                // are all left as they were.
                if (deleted) {
                    LockPrefs.getInstance(adapter.context).removeVaultItem(item);
                    // Reads the same index before removing it; this order matters, since after
                    // remove() the index names the next item. The list is changed on the UI
                    // thread, just before the adapter is notified there.
                    adapter.deleteFromInternal(adapter.items.get(position).fileName);
                    // Both posts go to the same handler and run in the order posted, so the item
                    // is gone from the list before the refresh runnable notifies the adapter.
                    handler.post(() -> adapter.items.remove(position));

                    handler.post(new VaultRefreshRunnable(adapter, position));
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showToast(adapter.context, R.string.error_unknown, false);
            }
        } finally {
            // This is in finally so the dialog closes after success, after a false result and
            // after an exception alike.
            handler.post(dialog::dismiss);
        }
    }

    public DeleteMediaTask(VaultAdapter adapter, int position, Handler handler, ProgressDialog dialog) {
        this.adapter = adapter;
        this.position = position;
        this.handler = handler;
        this.dialog = dialog;
    }
}

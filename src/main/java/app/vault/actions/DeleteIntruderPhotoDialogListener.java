/*
 * Deletes an intruder photo entry after confirmation. It removes the path from the stored
 * "saved_photo_key" list, drops the entry from the adapter's paths and notifies the adapter. It
 * then asks the intruders activity to refresh.
 */
package app.vault.actions;

import android.content.DialogInterface;

import app.locker.ui.IntrudersCallback;
import app.prefs.store.LockPrefs;

import com.app.protector.locker.pro.activities.IntrudersActivity;

public final class DeleteIntruderPhotoDialogListener implements DialogInterface.OnClickListener {

    public final IntruderPhotoAdapter presenter;
    public final String path;
    public final int position;

    public DeleteIntruderPhotoDialogListener(IntruderPhotoAdapter presenter, String path, int position) {
        this.presenter = presenter;
        this.path = path;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LockPrefs.getInstance(this.presenter.context).removeFromList("saved_photo_key", path);
        this.presenter.paths.remove(position);
        // One row is reported removed, then rows from position on are marked changed; removing row
        // 2 of 5 leaves 4 paths and notifies 4 changes from 2.
        this.presenter.notifyItemRangeRemoved(position, 1);
        int size = this.presenter.paths.size();
        this.presenter.notifyItemRangeChanged(position, size);
        if (this.presenter.listener != null) {
            // Any non-null listener must be an IntrudersCallback for this cast to succeed.
            IntrudersActivity activity = ((IntrudersCallback) this.presenter.listener).activity;
            activity.refreshPhotos();
        }
    }
}

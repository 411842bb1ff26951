/*
 * Asks the user to confirm permanent deletion of an intruder photo. Only Yes acts, handing the
 * path and position to DeleteIntruderPhotoDialogListener; No passes a null listener and just
 * closes the dialog.
 */
package app.vault.actions;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.protector.locker.pro.R;

public final class DeleteFileClickListener implements View.OnClickListener {
    public final IntruderPhotoAdapter presenter;
    public final String path;
    public final int position;

    public DeleteFileClickListener(IntruderPhotoAdapter presenter, String path, int position) {
        this.presenter = presenter;
        this.path = path;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(presenter.context);
        builder.setTitle(null);
        builder.setMessage(presenter.context.getString(R.string.should_delete_file_permanently));
        // The position is captured when this listener is built, so it must still match the photo's
        // index when Yes is pressed.
        builder.setPositiveButton(R.string.yes, new DeleteIntruderPhotoDialogListener(presenter, path, position));
        builder.setNegativeButton(R.string.no, null);
        builder.show();
    }
}

/*
 * Asks the user to confirm a permanent delete of one vault item before anything is removed. Only
 * the Yes button passes the adapter and the item's position on to DeleteFileDialogListener.
 */
package app.vault.actions;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.protector.locker.pro.R;

public final class DeleteMediaClickListener implements View.OnClickListener {
    public final VaultAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(adapter.context);
        // dialog params are set directly on the builder
        dialogBuilder.setTitle(null);

        String text = adapter.context.getString(R.string.should_delete_file_permanently);
        dialogBuilder.setMessage(text);
        dialogBuilder.setPositiveButton(R.string.yes, new DeleteFileDialogListener(adapter, position));
        // No listener is set here, so No just closes the dialog and nothing is deleted.
        dialogBuilder.setNegativeButton(R.string.no, null);
        dialogBuilder.show();
    }

    public DeleteMediaClickListener(VaultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}

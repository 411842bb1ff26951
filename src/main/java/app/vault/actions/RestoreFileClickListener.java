/*
 * Asks the user to confirm restoring a vault item; Yes passes the adapter and position to
 * RestoreFileDialogListener, and No just closes the dialog.
 */
package app.vault.actions;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.protector.locker.pro.R;

public final class RestoreFileClickListener implements View.OnClickListener {

    public final VaultAdapter presenter;
    public final int position;

    public RestoreFileClickListener(VaultAdapter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.presenter.context);
        builder.setTitle(null);
        builder.setMessage(presenter.context.getString(R.string.should_restore_file));
        // The position is fixed when the row's listener is made and must still index the same item
        // when Yes is pressed.
        builder.setPositiveButton(R.string.yes, new RestoreFileDialogListener(this.presenter, position));
        builder.setNegativeButton(R.string.no, null);
        builder.show();
    }
}

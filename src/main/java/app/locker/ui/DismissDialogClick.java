/*
 * Stateless dialog button listener, shared through INSTANCE, that cancels the dialog on click.
 * This also fires the dialog's cancel listener if one is set.
 */
package app.locker.ui;

import android.content.DialogInterface;

public final class DismissDialogClick implements DialogInterface.OnClickListener {
    public static final DismissDialogClick INSTANCE;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.cancel();
    }

    static {
        INSTANCE = new DismissDialogClick();
    }
}

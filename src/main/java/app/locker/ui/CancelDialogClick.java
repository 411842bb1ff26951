/*
 * Stateless dialog button listener that cancels the dialog it is attached to. The single INSTANCE
 * can be shared by any number of dialogs.
 */
package app.locker.ui;

import android.content.DialogInterface;

public final class CancelDialogClick implements DialogInterface.OnClickListener {
    public static final CancelDialogClick INSTANCE;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.cancel();
    }

    static {
        INSTANCE = new CancelDialogClick();
    }
}

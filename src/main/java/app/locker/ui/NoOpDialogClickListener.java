/*
 * Shared listener for dialog buttons whose click does nothing itself, so the press only closes the
 * dialog through its normal button handling.
 */
package app.locker.ui;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener INSTANCE;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
    }

    static {
        INSTANCE = new NoOpDialogClickListener();
    }
}

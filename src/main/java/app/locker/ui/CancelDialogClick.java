package app.locker.ui;

import android.content.DialogInterface;

import com.app.protector.locker.pro.activities.SecuritySettingsActivity;

/**
 * Shared dialog listener that cancels the dialog, which triggers any cancel listener attached to
 * it.
 */
public final class CancelDialogClick implements DialogInterface.OnClickListener {
    public static final CancelDialogClick INSTANCE;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        int code = SecuritySettingsActivity.DEFAULT_CODE;
        dialogInterface.cancel();
    }

    static {
        INSTANCE = new CancelDialogClick();
    }
}

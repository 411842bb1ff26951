package app.locker.ui;

import android.content.DialogInterface;

import com.app.protector.locker.pro.activities.ThemeSettingsActivity;

/**
 * Dialog cancel listener that does nothing. The dialog closes on its own after a button press.
 */
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener INSTANCE;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        String[] permissions = ThemeSettingsActivity.STORAGE_PERMISSIONS;
    }

    static {
        INSTANCE = new NoOpDialogClickListener();
    }
}

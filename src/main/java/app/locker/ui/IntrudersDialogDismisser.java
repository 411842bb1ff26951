/*
 * Runnable that closes the dialog kept in the intruders screen's dialogHolder; both the holder and
 * its dialog must be non-null when it runs.
 */
package app.locker.ui;

import com.app.protector.locker.pro.activities.IntrudersActivity;

public final class IntrudersDialogDismisser implements Runnable {
    public final IntrudersActivity activity;

    public IntrudersDialogDismisser(IntrudersActivity intrudersActivity) {
        this.activity=intrudersActivity;
    }

    @Override
    public final void run() {
        this.activity.dialogHolder.dialog.dismiss();
    }
}

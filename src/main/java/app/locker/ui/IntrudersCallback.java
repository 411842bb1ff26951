/*
 * Listener for the intruder photo adapter that only keeps a reference to the intruders screen and
 * declares no methods of its own.
 */
package app.locker.ui;

import app.vault.actions.IntruderPhotoAdapter.IntruderPhotoListener;

import com.app.protector.locker.pro.activities.IntrudersActivity;

public final class IntrudersCallback implements IntruderPhotoListener {
    public final IntrudersActivity activity;

    public IntrudersCallback(IntrudersActivity activity) {
        this.activity = activity;
    }
}

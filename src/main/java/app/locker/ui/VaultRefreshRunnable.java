/*
 * Runnable that tells the vault list adapter its whole data set changed, so every visible row is
 * bound again.
 */
package app.locker.ui;

import com.app.protector.locker.pro.activities.VaultActivity;

public final class VaultRefreshRunnable implements Runnable {
    public final VaultActivity activity;

    public VaultRefreshRunnable(VaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.vaultAdapter.notifyDataSetChanged();
    }
}

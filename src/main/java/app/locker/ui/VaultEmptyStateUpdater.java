/*
 * Runnable that shows the vault's empty-state icon when vaultItems has no entries and hides it
 * otherwise; GONE also frees the icon's layout space.
 */
package app.locker.ui;

import android.view.View;

import com.app.protector.locker.pro.activities.VaultActivity;

public final class VaultEmptyStateUpdater implements Runnable {
    public final VaultActivity activity;

    public VaultEmptyStateUpdater(VaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        boolean empty = activity.vaultItems.isEmpty();
        activity.emptyStateIcon.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}

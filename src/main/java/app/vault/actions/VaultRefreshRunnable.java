/*
 * Notifies the adapter that the row at position was removed and that the rows after it shifted,
 * then reloads the vault activity's items through the listener. It expects the item to be gone
 * from items already.
 */
package app.vault.actions;

import app.locker.ui.VaultActivityHolder;

import com.app.protector.locker.pro.activities.VaultActivity;

public final class VaultRefreshRunnable implements Runnable {

    public final VaultAdapter presenter;
    public final int position;

    public VaultRefreshRunnable(VaultAdapter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public final void run() {
        this.presenter.notifyItemRangeRemoved(position, 1);
        int size = this.presenter.items.size();
        this.presenter.notifyItemRangeChanged(position, size);
        if (this.presenter.listener != null) {
            // Any non-null listener must be a VaultActivityHolder for this cast to succeed.
            VaultActivity activity = ((VaultActivityHolder) this.presenter.listener).target;
            activity.reloadVaultItems();
        }
    }
}

/*
 * Runs on the UI thread after a vault item has left the list. It tells the adapter about the
 * removal, then asks the vault activity to reload.
 */
package app.vault.actions;

import app.locker.ui.VaultActivityHolder;

import com.app.protector.locker.pro.activities.VaultActivity;

public final class RefreshVaultRunnable implements Runnable {
    public final VaultAdapter adapter;
    public final int position;

    @Override
    public final void run() {

        // notify the adapter's observers about the removed item and the shifted range
        adapter.notifyItemRangeRemoved(position, 1);
        int size = adapter.items.size();
        // size is the count after removal, and rows from position on are rebound so their click
        // handlers get their new, shifted positions.
        adapter.notifyItemRangeChanged(position, size);

        if (adapter.listener != null) {
            VaultAdapter.VaultAdapterListener listener = adapter.listener;
            // The listener must be a VaultActivityHolder, or this cast throws ClassCastException.
            VaultActivity vault = ((VaultActivityHolder) listener).target;
            vault.reloadVaultItems();
        }
    }

    public RefreshVaultRunnable(VaultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}

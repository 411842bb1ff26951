/*
 * Holds the vault activity for VaultAdapter; VaultRefreshRunnable casts the adapter's listener to
 * this class to reach it.
 */
package app.locker.ui;

import app.vault.actions.VaultAdapter;

import com.app.protector.locker.pro.activities.VaultActivity;

public final class VaultActivityHolder implements VaultAdapter.VaultAdapterListener {

    public final VaultActivity target;

    public VaultActivityHolder(VaultActivity target) {
        this.target = target;
    }
}

/*
 * Close-button handler for the vault item viewer. It only finishes the activity and leaves the
 * stored item and its files as they are.
 */
package app.locker.ui;

import android.view.View;

import com.app.protector.locker.pro.activities.VaultItemViewActivity;

public final class VaultItemCloseClickListener implements android.view.View.OnClickListener {
    public final VaultItemViewActivity activity;

    public VaultItemCloseClickListener(VaultItemViewActivity vaultItemViewActivity) {
        this.activity=vaultItemViewActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}

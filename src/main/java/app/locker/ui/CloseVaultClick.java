/*
 * Click listener that finishes the vault screen passed to its constructor. The clicked view itself
 * is ignored.
 */
package app.locker.ui;

import android.view.View;

import com.app.protector.locker.pro.activities.VaultActivity;

public final class CloseVaultClick implements View.OnClickListener {
    public final VaultActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public CloseVaultClick(final VaultActivity vaultActivity) {
        this.activity = vaultActivity;
    }
}

/*
 * Asks the user to confirm permanent deletion of the vault item shown before any work starts.
 */
package app.locker.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.VaultItemViewActivity;

public final class VaultItemDeleteClickListener implements android.view.View.OnClickListener {
    public final VaultItemViewActivity activity;

    public VaultItemDeleteClickListener(VaultItemViewActivity vaultItemViewActivity) {
        this.activity=vaultItemViewActivity;
    }

    @Override
    public final void onClick(View view) {
        VaultItemViewActivity vaultItemViewActivity = this.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(vaultItemViewActivity);
        builder.setTitle(null);
        builder.setMessage(vaultItemViewActivity.getString(R.string.should_delete_file_permanently));
        // Yes hands off to VaultItemDeleteConfirmListener, which runs the removal in the
        // background. No has a null listener and only closes the dialog.
        builder.setPositiveButton(R.string.yes, new VaultItemDeleteConfirmListener(vaultItemViewActivity));
        builder.setNegativeButton(R.string.no, null);
        builder.show();
    }
}

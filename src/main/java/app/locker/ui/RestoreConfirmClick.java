/*
 * Asks for confirmation before a vault item is restored. A dialog with no title and the
 * should_restore_file message is shown; Yes runs VaultItemExportClickListener, and No has no
 * listener, so it only closes the dialog.
 */
package app.locker.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.VaultItemViewActivity;

import java.util.Objects;

public final class RestoreConfirmClick implements View.OnClickListener {
    public final VaultItemViewActivity activity;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(null);
        builder.setMessage(activity.getString(R.string.should_restore_file));
        builder.setPositiveButton(R.string.yes, new VaultItemExportClickListener(activity));
        builder.setNegativeButton(R.string.no, null);
        builder.show();
    }

    public RestoreConfirmClick(final VaultItemViewActivity vaultItemViewActivity) {
        this.activity = vaultItemViewActivity;
    }
}

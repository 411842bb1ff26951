/*
 * Click handler that shows a vault warning dialog with a warning icon, no title and a single OK
 * button.
 */
package app.locker.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.VaultActivity;

public final class VaultWarningClickListener implements View.OnClickListener {
    public final VaultActivity activity;

    public VaultWarningClickListener(VaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(null);
        builder.setMessage(activity.getString(R.string.vault_warning_message));
        // A null listener makes OK simply dismiss the dialog.
        builder.setNegativeButton(R.string.ok, null);
        builder.setIcon(R.drawable.warning_icon);
        builder.show();
    }
}

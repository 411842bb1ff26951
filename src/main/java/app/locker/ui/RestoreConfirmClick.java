package app.locker.ui;

import android.view.View;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.VaultItemViewActivity;

import java.util.Objects;

/**
 * Asks for confirmation before restoring a vault file; only "yes" starts the export.
 */
public final class RestoreConfirmClick implements View.OnClickListener {
    public final VaultItemViewActivity activity;

    @Override
    public final void onClick(View view) {
        VaultItemViewActivity activity = this.activity;
        Objects.requireNonNull(activity);
        a.b.c.g.a_2 builder = new a.b.c.g.a_2(activity);
        // A null title gives a message-only dialog.
        builder.a_5.e = null;
        builder.a_5.g = activity.getString(R.string.should_restore_file);
        builder.c(R.string.yes, new VaultItemExportClickListener(activity));
        // A null listener just closes the dialog on "no".
        builder.b(R.string.no, null);
        builder.e();
    }

    public RestoreConfirmClick(final VaultItemViewActivity vaultItemViewActivity) {
        this.activity = vaultItemViewActivity;
    }
}

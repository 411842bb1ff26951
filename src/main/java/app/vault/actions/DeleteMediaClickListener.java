package app.vault.actions;

import android.view.View;

import com.app.protector.locker.pro.R;

/**
 * Asks for confirmation before a permanent delete; nothing happens if "no" is chosen.
 */
public final class DeleteMediaClickListener implements View.OnClickListener {
    public final VaultAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        VaultAdapter adapter = this.adapter;
        int position = this.position;

        a.b.c.g.a_2 dialogBuilder = new a.b.c.g.a_2(adapter.context);
        // dialog params are set directly on the builder
        dialogBuilder.a_5.e = null;

        String text = adapter.context.getString(R.string.should_delete_file_permanently);
        dialogBuilder.a_5.g = text;
        // Only the "yes" button carries a listener; the position is the one bound when the row was
        // drawn.
        dialogBuilder.c(R.string.yes, new DeleteFileDialogListener(adapter, position));
        dialogBuilder.b(R.string.no, null);
        dialogBuilder.e();
    }

    public DeleteMediaClickListener(VaultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}

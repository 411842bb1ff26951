/*
 * Opens a vault item's viewer. On tap it starts VaultItemViewActivity with these intent extras:
 * the item's id, its saved path and name, its original path and directory, and whether it is an
 * image.
 */
package app.vault.actions;

import android.content.Intent;
import android.view.View;

import app.vault.item.VaultItem;

import com.app.protector.locker.pro.activities.VaultItemViewActivity;

public final class VaultItemClickListener implements View.OnClickListener {
    public final VaultAdapter presenter;
    public final VaultItem item;
    public final String savedPath;
    public final String savedName;
    /**
     * savedPath, savedName and isImage come from the caller, not from item, so the caller must
     * make them describe the same file as item.
     */
    public final boolean isImage;

    public VaultItemClickListener(VaultAdapter presenter, VaultItem item, String savedPath, String savedName, boolean isImage) {
        this.presenter = presenter;
        this.item = item;
        this.savedPath = savedPath;
        this.savedName = savedName;
        this.isImage = isImage;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.presenter.context, VaultItemViewActivity.class);
        // The receiving screen must read each extra under the same key and with the same type.
        intent.putExtra("EXTRA_VAULT_ID", item.id);
        intent.putExtra("EXTRA_MEDIA_FILE_SAVED_ABSOLUTE_PATH", savedPath);
        // The item's original path is sent as the initial absolute path and its directory as the
        // relative path.
        intent.putExtra("EXTRA_MEDIA_FILE_INIT_ABSOLUTE_PATH", item.originalPath);
        intent.putExtra("EXTRA_MEDIA_FILE_INIT_RELATIVE_PATH", item.directory);
        intent.putExtra("EXTRA_MEDIA_FILE_SAVED_NAME", savedName);
        // The type extra is a boolean, true for an image.
        intent.putExtra("EXTRA_MEDIA_FILE_TYPE", isImage);
        this.presenter.context.startActivity(intent);
    }
}

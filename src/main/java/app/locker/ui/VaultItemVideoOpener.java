package app.locker.ui;

import android.content.Intent;
import android.net.Uri;

import com.app.protector.locker.pro.activities.VaultItemViewActivity;

/**
 * Opens the temporary video file in an external player.
 */
public final class VaultItemVideoOpener implements Runnable {
    public final VaultItemViewActivity activity;

    public VaultItemVideoOpener(VaultItemViewActivity vaultItemViewActivity) {
        this.activity=vaultItemViewActivity;
    }

    @Override
    public final void run() {
        VaultItemViewActivity vaultItemViewActivity = this.activity;
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(Uri.parse(vaultItemViewActivity.tempFile.getAbsolutePath()), "video/*");
        // Raw Intent flag bits; changing them changes how the player activity is launched.
        intent.setFlags(1082130432);
        vaultItemViewActivity.mediaPickerLauncher.launch(intent, null);
    }
}

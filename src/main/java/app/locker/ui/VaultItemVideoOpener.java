/*
 * Opens the viewer's temporary file in an external video player through a FileProvider content URI
 * and the activity's result launcher.
 */
package app.locker.ui;

import android.content.Intent;

import androidx.core.content.FileProvider;

import app.helper.AppHelper;

import com.app.protector.locker.pro.activities.VaultItemViewActivity;

public final class VaultItemVideoOpener implements Runnable {
    public final VaultItemViewActivity activity;

    public VaultItemVideoOpener(VaultItemViewActivity vaultItemViewActivity) {
        this.activity=vaultItemViewActivity;
    }

    @Override
    public final void run() {
        VaultItemViewActivity vaultItemViewActivity = this.activity;
        Intent intent = new Intent("android.intent.action.VIEW");
        // getUriForFile throws if tempFile lies outside the paths configured for AUTHORITY.
        intent.setDataAndType(FileProvider.getUriForFile(vaultItemViewActivity, AppHelper.AUTHORITY, vaultItemViewActivity.tempFile), "video/*");
        // setFlags replaces every earlier flag, so the read grant is added after it; reversing the
        // two calls would drop the grant.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        vaultItemViewActivity.playerLauncher.launch(intent, null);
    }
}

/*
 * Imports picked files into the vault off the UI thread. For each URI it resolves a path and posts
 * a SetItemTextTask for the progress dialog. It then converts the item and posts the updated
 * count. The dialog is dismissed on the UI thread however the loop ends.
 */
package app.locker.ui;

import android.net.Uri;

import app.apps.AppUtils;
import app.apps.UriPathResolver;
import app.locker.dialog.VaultProgressDialog;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.VaultActivity;

import java.util.ArrayList;

public final class VaultImportRunnable implements Runnable {

    public final VaultActivity vault;
    public final ArrayList uris;
    public final VaultProgressDialog progressDialog;

    public VaultImportRunnable(VaultActivity vault, ArrayList uris, VaultProgressDialog progressDialog) {
        this.vault = vault;
        this.uris = uris;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void run() {
        try {
            for (int i = 0; i < uris.size(); i++) {
                Uri uri = (Uri) uris.get(i);
                UriPathResolver uriPathResolver = new UriPathResolver(vault, uri);
                vault.mainHandler.post(new SetItemTextTask(progressDialog, uriPathResolver));
                vault.convertVaultItem(uriPathResolver);
                // Counts are 1-based: after the first of three files the dialog receives 1 of 3.
                final int index = i + 1;
                vault.mainHandler.post(new ProgressUpdateRunnable(progressDialog, index, uris));
            }
        } catch (Exception e) {
            // Any exception ends the loop, so URIs after the failing one are not imported.
            e.printStackTrace();
            AppUtils.showToast(vault, R.string.error_unknown, true);
        } finally {
            vault.runOnUiThread(progressDialog::dismiss);
        }
    }
}

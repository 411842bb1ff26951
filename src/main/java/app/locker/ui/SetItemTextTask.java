/*
 * Runnable that shows the file name held by a UriPathResolver in a VaultProgressDialog's message
 * view. Because it changes a view, it has to run on the UI thread.
 */
package app.locker.ui;

import app.apps.UriPathResolver;
import app.locker.dialog.VaultProgressDialog;

public final class SetItemTextTask implements Runnable {
    public final VaultProgressDialog progressDialog;
    public final UriPathResolver data;

    @Override
    public final void run() {
        this.progressDialog.messageView.setText(this.data.fileName);
    }

    public SetItemTextTask(final VaultProgressDialog progressDialog, final UriPathResolver data) {
        this.progressDialog = progressDialog;
        this.data = data;
    }
}

/*
 * Carries one progress step to the UI thread: run() passes the done count and the list size to the
 * vault progress dialog, reading size at run time.
 */
package app.locker.ui;

import app.locker.dialog.VaultProgressDialog;

import java.util.ArrayList;

public final class ProgressUpdateRunnable implements Runnable {
    public final VaultProgressDialog progressDialog;
    public final int index;
    public final ArrayList items;

    public ProgressUpdateRunnable(VaultProgressDialog progressDialog, int index, ArrayList items) {
        this.progressDialog = progressDialog;
        this.index = index;
        this.items = items;
    }

    @Override
    public final void run() {
        progressDialog.updateProgress(index, items.size());
    }
}

package app.locker.ui;

import app.apps.UriPathResolver;
import app.locker.dialog.VaultProgressDialog;

import com.app.protector.locker.pro.activities.VaultActivity;

/**
 * Shows the name of the file being processed in the progress dialog. It is posted so the update
 * runs on the UI thread.
 */
public final class SetItemTextTask implements Runnable {
    public final VaultProgressDialog holder;
    public final UriPathResolver data;

    @Override
    public final void run() {
        VaultProgressDialog hold = this.holder;
        UriPathResolver data = this.data;
        final String[] permissions = VaultActivity.STORAGE_PERMISSIONS;
        hold.messageView.setText(data.fileName);
    }

    public SetItemTextTask(final VaultProgressDialog holder, final UriPathResolver data) {
        this.holder = holder;
        this.data = data;
    }
}

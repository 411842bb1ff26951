/*
 * Each tap hands the adapter's context and the stored name and path straight to
 * AppHelper.shareFile; nothing is checked here, so an empty path reaches the helper unchanged.
 */
package app.vault.actions;

import android.view.View;

import app.helper.AppHelper;

/**
 * Shares the intruder photo at filePath under its file name.
 */
public final class ShareFileClickListener implements View.OnClickListener {
    public final IntruderPhotoAdapter presenter;
    public final String fileName;
    public final String filePath;

    public ShareFileClickListener(IntruderPhotoAdapter presenter, String fileName, String filePath) {
        this.presenter = presenter;
        this.fileName = fileName;
        this.filePath = filePath;
    }

    @Override
    public final void onClick(View view) {
        AppHelper.shareFile(this.presenter.context, this.fileName, this.filePath);
    }
}

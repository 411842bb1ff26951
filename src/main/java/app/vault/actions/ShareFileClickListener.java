package app.vault.actions;

import android.view.View;

import app.helper.AppHelper;

/**
 * Shares an intruder photo: AppHelper.shareFile takes the file name (held in path, it gives the
 * type and the chooser title) and the file's path (held in mimeType).
 */
public final class ShareFileClickListener implements View.OnClickListener {
    public final IntruderPhotoAdapter presenter;
    public final String path;
    public final String mimeType;

    public ShareFileClickListener(IntruderPhotoAdapter presenter, String path, String mimeType) {
        this.presenter = presenter;
        this.path = path;
        this.mimeType = mimeType;
    }

    @Override
    public final void onClick(View view) {
        AppHelper.shareFile(this.presenter.context, this.path, this.mimeType);
    }
}

package app.vault.actions;

import android.view.View;

import app.helper.AppHelper;

/**
 * Shares the intruder photo at path with the given MIME type.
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
        // The MIME type from construction is passed as is.
        AppHelper.shareFile(this.presenter.context, this.path, this.mimeType);
    }
}

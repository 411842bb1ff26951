/*
 * Opens the intruder photo at path through AppHelper.openFile with the adapter's context; the path
 * is fixed when the listener is built.
 */
package app.vault.actions;

import android.view.View;

import app.helper.AppHelper;

public final class ViewFileClickListener implements View.OnClickListener {
    public final IntruderPhotoAdapter presenter;
    public final String path;

    public ViewFileClickListener(IntruderPhotoAdapter presenter, String path) {
        this.presenter = presenter;
        this.path = path;
    }

    @Override
    public final void onClick(View view) {
        AppHelper.openFile(this.presenter.context, this.path);
    }
}

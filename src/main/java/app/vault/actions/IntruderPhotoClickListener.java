/*
 * Opens the viewer for one intruder photo by starting IntrudersPhotoViewActivity from the
 * adapter's context with the path in EXTRA_IMAGE_PATH, the key that screen must read.
 */
package app.vault.actions;

import android.content.Intent;
import android.view.View;

import com.app.protector.locker.pro.activities.IntrudersPhotoViewActivity;

public final class IntruderPhotoClickListener implements View.OnClickListener {
    public final IntruderPhotoAdapter presenter;
    public final String path;

    public IntruderPhotoClickListener(IntruderPhotoAdapter presenter, String path) {
        this.presenter = presenter;
        this.path = path;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.presenter.context, IntrudersPhotoViewActivity.class);
        intent.putExtra("EXTRA_IMAGE_PATH", path);
        this.presenter.context.startActivity(intent);
    }
}

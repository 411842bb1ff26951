/*
 * Closes the intruder photo viewer when its close control is tapped by finishing the activity,
 * which returns the user to the previous screen.
 */
package app.locker.ui;

import android.view.View;

import com.app.protector.locker.pro.activities.IntrudersPhotoViewActivity;

public final class PhotoCloseClickListener implements android.view.View.OnClickListener {
    public final IntrudersPhotoViewActivity activity;

    public PhotoCloseClickListener(IntrudersPhotoViewActivity intrudersPhotoViewActivity) {
        this.activity=intrudersPhotoViewActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}

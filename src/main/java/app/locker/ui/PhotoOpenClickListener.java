/*
 * Hands the intruder photo currently shown to AppHelper.openFile. photoPath is read at tap time,
 * so the action follows whatever path the viewer holds at that moment.
 */
package app.locker.ui;

import android.view.View;

import com.app.protector.locker.pro.activities.IntrudersPhotoViewActivity;

import app.helper.AppHelper;

public final class PhotoOpenClickListener implements android.view.View.OnClickListener {
    public final IntrudersPhotoViewActivity activity;

    public PhotoOpenClickListener(IntrudersPhotoViewActivity intrudersPhotoViewActivity) {
        this.activity=intrudersPhotoViewActivity;
    }

    @Override
    public final void onClick(View view) {
        IntrudersPhotoViewActivity intrudersPhotoViewActivity = this.activity;
        AppHelper.openFile(intrudersPhotoViewActivity, intrudersPhotoViewActivity.photoPath);
    }
}

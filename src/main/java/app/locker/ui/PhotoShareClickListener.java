/*
 * Shares the intruder photo on tap. The display name comes from the constructor and stays fixed,
 * while the file path is read from the viewer on each tap, so the two can differ if photoPath
 * changes.
 */
package app.locker.ui;

import android.view.View;

import com.app.protector.locker.pro.activities.IntrudersPhotoViewActivity;

import app.helper.AppHelper;

public final class PhotoShareClickListener implements android.view.View.OnClickListener {
    public final IntrudersPhotoViewActivity activity;
    public final String fileName;

    public PhotoShareClickListener(IntrudersPhotoViewActivity intrudersPhotoViewActivity, String fileName) {
        this.activity=intrudersPhotoViewActivity;
        this.fileName=fileName;
    }

    @Override
    public final void onClick(View view) {
        IntrudersPhotoViewActivity intrudersPhotoViewActivity = this.activity;
        AppHelper.shareFile(intrudersPhotoViewActivity, this.fileName, intrudersPhotoViewActivity.photoPath);
    }
}

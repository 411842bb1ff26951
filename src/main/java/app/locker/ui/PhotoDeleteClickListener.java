/*
 * Asks for confirmation before an intruder photo is removed, and hands the actual removal to
 * PhotoSaveDialogListener.
 */
package app.locker.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.IntrudersPhotoViewActivity;

public final class PhotoDeleteClickListener implements View.OnClickListener {
    public final IntrudersPhotoViewActivity activity;

    public PhotoDeleteClickListener(IntrudersPhotoViewActivity intrudersPhotoViewActivity) {
        this.activity=intrudersPhotoViewActivity;
    }

    @Override
    public final void onClick(View view) {
        IntrudersPhotoViewActivity intrudersPhotoViewActivity = this.activity;
        // The path is read once here, so the confirm handler acts on the photo that was shown when
        // the user tapped.
        String photoPath = intrudersPhotoViewActivity.photoPath;
        AlertDialog.Builder builder = new AlertDialog.Builder(intrudersPhotoViewActivity);
        builder.setTitle(null);
        builder.setMessage(intrudersPhotoViewActivity.getString(R.string.should_delete_file_permanently));
        builder.setPositiveButton(R.string.yes, new PhotoSaveDialogListener(intrudersPhotoViewActivity, photoPath));
        // A null listener on No just lets the dialog close and leaves the photo untouched.
        builder.setNegativeButton(R.string.no, null);
        builder.show();
    }
}

/*
 * Positive-button handler of the photo delete dialog. It removes the captured path from the list
 * stored under "saved_photo_key" and then closes the viewer.
 */
package app.locker.ui;

import android.content.DialogInterface;

import com.app.protector.locker.pro.activities.IntrudersPhotoViewActivity;

import app.prefs.store.LockPrefs;

public final class PhotoSaveDialogListener implements DialogInterface.OnClickListener {
    public final IntrudersPhotoViewActivity activity;
    public final String photoPath;

    public PhotoSaveDialogListener(IntrudersPhotoViewActivity intrudersPhotoViewActivity, String photoPath) {
        this.activity=intrudersPhotoViewActivity;
        this.photoPath=photoPath;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        IntrudersPhotoViewActivity intrudersPhotoViewActivity = this.activity;
        // Only the saved list entry is changed here. The activity is finished afterwards so it
        // does not keep showing the removed photo.
        LockPrefs.getInstance(intrudersPhotoViewActivity).removeFromList("saved_photo_key", this.photoPath);
        intrudersPhotoViewActivity.finish();
    }
}

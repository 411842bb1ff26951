/*
 * Picture callback that releases the camera, writes the JPEG bytes to a file in app-private
 * storage named after the current time, and appends the file's path to the saved_photo_key list in
 * preferences.
 */
package app.apps;

import android.hardware.Camera;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

import app.prefs.store.LockPrefs;

public final class PhotoSaver implements Camera.PictureCallback {
    public final CameraHolder holder;

    public PhotoSaver(CameraHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        // The camera is released before the write, so it is freed even if saving fails.
        holder.stopCamera();
        // Uppercase HH is the 24-hour clock and the name goes down to seconds.
        String savedPhotoName = DateFormat.format("dd_MM_yyyy_HH_mm_ss", new Date()).toString();
        File pictureFile;
        pictureFile = new File(holder.context.getFilesDir(), savedPhotoName + ".jpg");

        // try-with-resources closes the stream whether the write succeeds or throws.
        try (OutputStream output = new FileOutputStream(pictureFile)) {
            output.write(data);
            // The path is recorded only after the write succeeds; on IOException nothing is added
            // to the list.
            holder.savedPhotoPath = pictureFile.getAbsolutePath();
            LockPrefs.getInstance(holder.context)
                    .addToList("saved_photo_key", holder.savedPhotoPath);
            Log.d(CameraHolder.TAG, "Intruders photo path: " + holder.savedPhotoPath);
        } catch (IOException exception) {
            Log.e(CameraHolder.TAG, "Exception occurred while saving picture to external storage ", exception);
        }

    }
}

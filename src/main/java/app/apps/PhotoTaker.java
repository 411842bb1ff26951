/*
 * Runnable that asks the holder's open camera for a JPEG and hands the result to a PhotoSaver.
 */
package app.apps;

import android.util.Log;

public final class PhotoTaker implements Runnable {

    public final CameraHolder holder;

    public PhotoTaker(CameraHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        try {
            // Skipped when no camera was opened, for example on a device with no front camera.
            if (holder.camera != null)
                holder.camera.takePicture(null, null, new PhotoSaver(holder));

        } catch (Exception exception) {
            Log.d(CameraHolder.TAG, "Exception when take photo: " + exception.getMessage());
        }
    }
}

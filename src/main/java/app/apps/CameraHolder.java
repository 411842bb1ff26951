/*
 * Shared state for one photo capture: FrontCameraOpener opens the front camera and starts a
 * preview, PhotoTaker requests a picture, and PhotoSaver releases the camera and records the saved
 * file path.
 */
package app.apps;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;

public class CameraHolder {
    public static final String TAG = "o";
    public Camera camera;
    /**
     * Set to -1 by FrontCameraOpener when no front camera exists.
     */
    public int cameraId = 0;
    public Context context;

    public String savedPhotoPath = "";

    public CameraHolder(Context context) {
        this.context = context;
    }


    public void stopCamera() {
        try {
            // The null check and reset make a repeated stop a no-op.
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            Log.d(TAG, "Exception when stop camera: " + e.getMessage());
        }
    }
}

/*
 * Runnable that finds the first front-facing camera, stores its index in the shared CameraHolder,
 * opens it and starts a preview on an offscreen texture, so a picture can later be taken with
 * nothing shown on screen. Any exception, such as a camera already in use, is only logged.
 */
package app.apps;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;

public final class FrontCameraOpener implements Runnable {
    public final CameraHolder holder;

    public FrontCameraOpener(CameraHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        try {
            int numberOfCameras = Camera.getNumberOfCameras();
            // -1 when there is no front facing camera
            int frontCameraId = -1;
            // Cameras are scanned in index order and the first front-facing one wins.
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    Log.d(CameraHolder.TAG, "Camera found");
                    frontCameraId = i;
                    break;
                }
            }
            holder.cameraId = frontCameraId;

            if (holder.cameraId < 0) {
                Log.d(CameraHolder.TAG, "No front facing camera found");
            } else {
                holder.camera = Camera.open(holder.cameraId);

                int degrees = 0;
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(holder.cameraId, info);
                // With degrees fixed at 0 the rotation equals the sensor orientation; for example
                // 270 gives (270 - 0 + 360) % 360 = 270, and adding 360 keeps the result
                // non-negative.
                int rotation = (info.orientation - degrees + 360) % 360;

                Camera.Parameters parameters = holder.camera.getParameters();
                parameters.setRotation(rotation);
                holder.camera.setParameters(parameters);
                // The legacy camera needs a preview target before startPreview; a bare
                // SurfaceTexture provides one without any visible surface.
                holder.camera.setPreviewTexture(new SurfaceTexture(0));

                // The preview must be running before PhotoTaker calls takePicture.
                holder.camera.startPreview();
            }
        } catch (Exception exception) {
            Log.d(CameraHolder.TAG, "Camera exception: " + exception.getMessage());
        }
    }
}

package app.apps;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Asks the media scanner to rescan one path, so a moved or deleted file leaves the gallery.
 */
public class MediaScanClient implements MediaScannerConnection.OnScanCompletedListener {
    public final String path;

    /**
     * The scan starts as soon as the object is built and runs asynchronously; nothing waits for
     * it, and completion is only logged.
     */
    public MediaScanClient(Context context, String path) {
        this.path = path;
        // A null MIME type lets the scanner infer the type from the file extension.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, this);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("MediaScanClient", "Scanned " + path);
    }
}

package app.apps;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Resolves a picked media URI to the original file's path, its folder and its name, and copies its
 * content into the app-private "mediaDir" under that name.
 */
public class UriPathResolver {
    public final Context context;
    public final Uri uri;
    /** Absolute path of the original file; for a URI without one, the URI's own path. */
    public String path;
    /**
     * The original's folder relative to external storage, ending in "/" like MediaStore's
     * RELATIVE_PATH (e.g. "DCIM/Camera/"); the folder's absolute path when it lies outside.
     */
    public String folderName;
    public String fileName;

    public UriPathResolver(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;

        // Only content URIs are queried; a file URI goes straight to the fallbacks below.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    // Null when the provider has no such column; path then falls back to the URI's
                    // own path below.
                    path = column(cursor, MediaStore.MediaColumns.DATA);
                    fileName = column(cursor, OpenableColumns.DISPLAY_NAME);
                    // RELATIVE_PATH exists from API 29 only; earlier, the folder is worked out
                    // from path below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        folderName = column(cursor, MediaStore.MediaColumns.RELATIVE_PATH);
                }
            } catch (Exception e) {
                // A failing query leaves the fields null, and the fallbacks below fill them in.
                e.printStackTrace();
            }
        }

        if (path == null)
            path = uri.getPath();

        File file = new File(path);
        if (fileName == null)
            fileName = file.getName();

        if (folderName == null) {
            String parent = file.getAbsoluteFile().getParent();
            String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
            // With external storage at "/storage/emulated/0", parent
            // "/storage/emulated/0/DCIM/Camera" gives "DCIM/Camera/", and the storage root itself
            // gives "". A parent outside it, e.g. "/data/x", stays absolute as "/data/x/". Both
            // sides end in "/", so "/storage/emulated/01" does not count as lying under the root.
            folderName = parent == null ? "" : (parent + "/").startsWith(root) ? (parent + "/").substring(root.length()) : parent + "/";
        }
    }

    /**
     * getColumnIndex gives -1 for a column the provider lacks; that case and a null value both
     * come back as null.
     */
    private static String column(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        return index < 0 ? null : cursor.getString(index);
    }

    /**
     * Copies the content into mediaDir as fileName with "₱" turned into "P", the name the vault
     * entry records, replacing a file of the same name. False when the content cannot be read or
     * written.
     */
    public boolean saveFileToInternal() {
        // getDir creates mediaDir when it is missing. The same replacement must be applied
        // wherever the stored name is looked up, or the copy will not be found.
        File target = new File(context.getDir("mediaDir", Context.MODE_PRIVATE), fileName.replace("\u20b1", "P"));
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            // openInputStream can return null; this is reported as a failed copy.
            if (input == null) return false;
            try (OutputStream output = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                // Only -1 marks the end of the stream; a zero-length read just loops again.
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
            }
            return true;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return false;
        }
    }
}

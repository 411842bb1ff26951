/*
 * Immutable record of a vault entry's id, original path, directory and file name, as packed and
 * unpacked by LockPrefs.
 */
package app.vault.item;

import android.content.Context;

import java.io.File;
import java.net.URLConnection;

public class VaultItem {
    public final String directory;
    public final String originalPath;
    public final String fileName;
    public final String id;

    public VaultItem(String id, String originalPath, String directory, String fileName){
        this.originalPath = originalPath;
        this.directory = directory;
        this.fileName = fileName;
        this.id = id;
    }

    public String getMediaPath(Context context){
        // Resolves fileName in the app-private mediaDir directory, which getDir creates if absent;
        // the directory field plays no part here.
        return new File(context.getDir("mediaDir", Context.MODE_PRIVATE), fileName).getAbsolutePath();
    }

    public boolean isImage(){
        // Judged from the file name's extension only; an unknown extension gives null and the
        // result is false.
        String mimeType = URLConnection.guessContentTypeFromName(fileName);
        return mimeType != null && mimeType.startsWith("image");
    }
}

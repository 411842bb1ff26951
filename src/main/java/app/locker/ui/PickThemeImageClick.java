/*
 * Lets the theme settings screen pick a background image from the gallery, asking for storage
 * permission first when it is missing.
 */
package app.locker.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.protector.locker.pro.activities.ThemeSettingsActivity;

import java.util.Objects;

public final class PickThemeImageClick implements View.OnClickListener {
    public final ThemeSettingsActivity activity;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        // Ask for storage access first, otherwise open the gallery picker
        if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            // Request code 111 comes back in the activity's permission result. This click does not
            // open the picker, and nothing here opens it after the permission is granted.
            ActivityCompat.requestPermissions(activity, ThemeSettingsActivity.STORAGE_PERMISSIONS, 111);
        } else {
            // The gallery is opened with a PICK intent on external image media. Request code 110
            // is what the activity's onActivityResult receives with the chosen image.
            activity.startActivityForResult(new Intent("android.intent.action.PICK",
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 110);
        }
    }

    public PickThemeImageClick(final ThemeSettingsActivity themeSettingsActivity) {
        this.activity = themeSettingsActivity;
    }
}

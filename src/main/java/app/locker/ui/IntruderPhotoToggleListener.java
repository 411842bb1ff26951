/*
 * Stores the intruder-photo switch, but only once the activity reports that it has its
 * permissions. Otherwise it asks for whichever of storage and camera access is still missing and
 * writes nothing.
 */
package app.locker.ui;

import android.content.pm.PackageManager;
import android.widget.CompoundButton;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.prefs.store.LockPrefs;
import app.util.PrefsUtils;

import com.app.protector.locker.pro.activities.IntrudersActivity;

import java.util.ArrayList;

public final class IntruderPhotoToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final IntrudersActivity activity;

    public IntruderPhotoToggleListener(IntrudersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (activity.hasPermissions()) {
            PrefsUtils.putBooleanPreference(LockPrefs.getInstance(activity).prefs, "take_photo", isChecked);
        } else {
            // Collects only the permissions not yet granted; with storage granted and camera
            // denied, the request holds just CAMERA.
            ArrayList<String> permissions = new ArrayList<>();
            boolean granted;
            if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                granted = true;
            } else {
                granted = false;
            }

            if (!granted) {
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }

            granted = ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                permissions.add("android.permission.CAMERA");
            }

            // No request is made when the list is empty; otherwise the result is delivered to the
            // activity under its permissionRequestCode.
            if (!permissions.isEmpty()) {
                ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), activity.permissionRequestCode);
            }
        }
    }
}

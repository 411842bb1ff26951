/*
 * Toggle handler on the permissions screen for drawing over other apps. Checking it opens the
 * system overlay settings for this package if the permission is missing, and every change
 * refreshes the Next button.
 */
package app.locker.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.CompoundButton;

import app.util.PrefsUtils;
import app.helper.AppHelper;

import com.app.protector.locker.pro.activities.PermissionsActivity;

public final class PermissionsOverlayListener implements CompoundButton.OnCheckedChangeListener {
    public final PermissionsActivity activity;

    public PermissionsOverlayListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The overlay settings action exists only from API 23 (M); on older versions the switch
        // only refreshes the button.
        if (isChecked && !AppHelper.hasOverlayPermission(activity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 123 lets the activity recognise this result when the user returns from
            // settings.
            activity.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                    Uri.parse(PrefsUtils.newBuilder("package:").append(activity.getPackageName()).toString())), 123);
        }
        activity.updateNextButton();
    }
}

/*
 * Toggle handler for usage access on the permissions screen. Checking it while access is missing
 * opens the system usage access settings, and every change refreshes the Next button.
 */
package app.locker.ui;

import android.content.Intent;
import android.widget.CompoundButton;

import app.helper.AppHelper;

import com.app.protector.locker.pro.activities.PermissionsActivity;

public final class UsageAccessListener implements CompoundButton.OnCheckedChangeListener {
    public final PermissionsActivity activity;

    public UsageAccessListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && !AppHelper.hasUsageAccess(activity)) {
            activity.startActivity(new Intent("android.settings.USAGE_ACCESS_SETTINGS"));
        }
        activity.updateNextButton();
    }
}

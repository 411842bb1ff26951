/*
 * Runnable that decides where the app goes after the splash screen and then closes the splash.
 */
package app.locker.ui;

import android.content.Intent;

import com.app.protector.locker.pro.activities.CreateNewPatternActivity;
import com.app.protector.locker.pro.activities.OverlayValidationActivity;
import com.app.protector.locker.pro.activities.PermissionsActivity;
import com.app.protector.locker.pro.activities.SplashActivity;

import app.helper.AppHelper;

public final class SplashNavigationTask implements Runnable {
    public final SplashActivity activity;

    public SplashNavigationTask(SplashActivity splashActivity) {
        this.activity=splashActivity;
    }

    @Override
    public final void run() {
        SplashActivity splashActivity = this.activity;
        // Without every required permission, the permissions screen opens with no extras.
        Intent intent = new Intent(splashActivity, PermissionsActivity.class);
        if (AppHelper.hasAllPermissions(splashActivity)) {
            // With permissions in place, an existing lock leads to validation, and no lock leads
            // to creating one with create_type_key 1. Either way, should_main_activity_key is set
            // to true.
            if (splashActivity.hasLock) {
                intent = new Intent(splashActivity, OverlayValidationActivity.class);
            } else {
                intent = new Intent(splashActivity, CreateNewPatternActivity.class);
                intent.putExtra("create_type_key", 1);
            }
            intent.putExtra("should_main_activity_key", true);
        }
        splashActivity.startActivity(intent);
        // Finishing removes the splash from the back stack, so Back does not return to it.
        splashActivity.finish();
    }
}

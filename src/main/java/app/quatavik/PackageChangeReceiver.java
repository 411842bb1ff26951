/*
 * Broadcast receiver that keeps locker state in step with installed packages. A removal drops the
 * package from the app_package_key list and reloads the app cache; a fresh install may show a
 * full-screen overlay about the new app through the given WindowManager, then reloads the cache.
 * isViewShown records that an overlay was added, and for both actions, broadcasts that are part of
 * a replacing update are ignored.
 */
package app.quatavik;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.WindowManager;

import app.apps.AppInfo;
import app.apps.AppListCache;
import app.apps.AppUtils;
import app.locker.dialog.NewAppInstalledView;
import app.prefs.store.LockPrefs;

public class PackageChangeReceiver extends BroadcastReceiver {

    public WindowManager windowManager;

    public boolean isViewShown = false;

    public PackageChangeReceiver(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        // Intents without an action are ignored.
        if (action == null) return;

        if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
            boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
            // a removal that is part of an update is ignored
            if (replacing)
                return;


            // The data URI has the form package:name, so its scheme-specific part is the bare
            // package name.
            Uri uri = intent.getData();
            if (uri != null) {
                String packageName = uri.getSchemeSpecificPart(); // get the package name
                if (packageName != null && !packageName.isEmpty()) {
                    // The uninstalled package is dropped from the app_package_key list in
                    // preferences.
                    LockPrefs.getInstance(context).removeFromList("app_package_key", packageName);
                }
            }
            // Reloads all three cached sets and broadcasts the update once loading finishes.
            AppListCache.refreshApps(context, true);

        } else if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
            boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
            if (replacing) return;

            // A missing uid reads as -1; then no overlay is shown, the cache is not refreshed, and
            // only the log line runs.
            int uid = intent.getIntExtra(Intent.EXTRA_UID, -1);
            String packageName = "";
            if (uid != -1) {
                // The uid is mapped back to a package name through the package manager.
                packageName = context.getPackageManager().getNameForUid(uid);
                // The overlay is on unless turned off, since the key defaults to true.
                boolean showNotification = LockPrefs.getInstance(context).prefs
                        .getBoolean("notification_new_app_installed", true);
                if (showNotification && packageName != null && !packageName.isEmpty()) {
                    try {
                        AppInfo info = null;
                        ApplicationInfo applicationInfo;
                        try {
                            applicationInfo = context.getPackageManager().getApplicationInfo(packageName,
                                    PackageManager.GET_META_DATA);
                            info = new AppInfo();
                            info.appName = applicationInfo.loadLabel(context.getPackageManager()).toString();
                            info.packageName = applicationInfo.packageName;
                            info.icon = applicationInfo.loadIcon(context.getPackageManager());
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                        if (info != null) {
                            NewAppInstalledView newAppInstalledView = new NewAppInstalledView(context);
                            newAppInstalledView.setAppInfo(info);
                            // Adding an overlay window needs the draw-over-apps permission;
                            // without it the exception is caught below and only printed.
                            windowManager.addView(newAppInstalledView, AppUtils.overlayLayoutParams());
                            isViewShown = true;
                            newAppInstalledView.setFocusableInTouchMode(true);
                            newAppInstalledView.requestFocus();

                            newAppInstalledView.setShouldCloseListener(new OverlayCloseListener(this, newAppInstalledView)
                            );
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                    }
                }
                // reload cached apps
                AppListCache.refreshApps(context, true);
            }
            // Logged at error level for every added package, with an empty name when the uid was
            // missing.
            Log.e("application", "installed  uid " + uid + " appname " + packageName);
        }
    }
}

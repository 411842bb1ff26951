/*
 * Background loader that fills the AppListCache sets with launchable apps, putting each in the
 * system or user set and also in the combined set. It adds to whatever sets AppListCache holds, so
 * refreshApps replaces them first; when asked, it broadcasts update_apps_in_all_fragment once all
 * apps are in.
 */
package app.apps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.prefs.LockFlags;

import java.util.List;

public final class InstalledAppsLoader implements Runnable {
    public final Context context;

    public final boolean sendUpdate;

    public InstalledAppsLoader(Context context, boolean sendUpdate) {
        this.context = context;
        this.sendUpdate = sendUpdate;
    }

    @Override
    public final void run() {
        PackageManager mPackageManager = context.getPackageManager();
        List<ApplicationInfo> installedApps = mPackageManager.getInstalledApplications(PackageManager.GET_META_DATA);

        AppInfo info;
        for (ApplicationInfo applicationInfo : installedApps) {

            // Packages with no launcher entry are skipped.
            if (mPackageManager.getLaunchIntentForPackage(applicationInfo.packageName) == null) {
                continue;
            }

            info = new AppInfo();
            // system app
            if ((applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) > 0) {
                // Either flag sends the app here, so a system app the user has updated still
                // counts as a system app.
                info.appName = applicationInfo.loadLabel(context.getPackageManager()).toString();
                info.packageName = applicationInfo.packageName;
                info.icon = applicationInfo.loadIcon(context.getPackageManager());
                // This app itself is left out of every set.
                if (applicationInfo.packageName.equals(LockFlags.currentPackage)) {
                    continue;
                }
                AppListCache.systemApps.add(info);
            } else {
                info.appName = applicationInfo.loadLabel(context.getPackageManager()).toString();
                info.packageName = applicationInfo.packageName;
                info.icon = applicationInfo.loadIcon(context.getPackageManager());
                if (applicationInfo.packageName.equals(LockFlags.currentPackage)) {
                    continue;
                }
                AppListCache.userApps.add(info);
            }
            // Reached only by apps added to one of the two sets, so allApps ends up as their
            // union.
            AppListCache.allApps.add(info);
        }
        if (sendUpdate) {
            // Sent only when requested, after every app has been added.
            context.sendBroadcast(new Intent("update_apps_in_all_fragment"));
        }
    }
}

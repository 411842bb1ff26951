package app.apps;

import android.content.Context;
import android.os.AsyncTask;

import java.util.TreeSet;

/**
 * Shared app lists. Each refresh swaps in new sets, so holders of the old references keep stale
 * data.
 */
public class AppListCache {
    public static TreeSet<AppInfo> systemApps = new TreeSet<>();
    public static TreeSet<AppInfo> userApps = new TreeSet<>();
    public static TreeSet<AppInfo> allApps = new TreeSet<>();

    public static void refreshApps(Context context, boolean sendUpdate) {
        // The sets are empty until the background loader fills them. Readers in the meantime see
        // partial lists.
        systemApps = new TreeSet<>();
        userApps = new TreeSet<>();
        allApps = new TreeSet<>();

        // loads the apps in the background, broadcasting an update afterwards if sendUpdate is set
        AsyncTask.execute(
                new InstalledAppsLoader(context, sendUpdate)
        );
    }
}

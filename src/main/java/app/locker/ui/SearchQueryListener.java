package app.locker.ui;

import androidx.appcompat.widget.SearchView;

import app.apps.AppInfo;
import app.ui.lists.AllAppsFragment;
import app.ui.lists.LockedAppsAltFragment;
import app.ui.lists.LockedAppsFragment;

import com.app.protector.locker.pro.activities.MainActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Query listener bound to MainActivity; it filters the app lists of all three tabs by name.
 */
public class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final MainActivity activity;

    public SearchQueryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        filterApps(query);
        // false lets the SearchView hide the keyboard after a submit.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        filterApps(newText);
        return true;
    }

    /**
     * Refills each tab's list in full, then keeps only the apps whose name contains the query,
     * ignoring case; an empty query shows every app again. A tab whose fragment is not created
     * yet is skipped.
     */
    public void filterApps(String query) {
        String text = query.trim().toLowerCase(Locale.getDefault());

        LockedAppsFragment systemApps = activity.systemAppsFragment;
        if (systemApps.adapter != null) {
            systemApps.refreshLockedApps();
            keepMatching(systemApps.appItems, text);
            systemApps.adapter.notifyDataSetChanged();
        }

        LockedAppsAltFragment userApps = activity.userAppsFragment;
        if (userApps.adapter != null) {
            userApps.refreshLockedApps();
            keepMatching(userApps.appItems, text);
            userApps.adapter.notifyDataSetChanged();
        }

        AllAppsFragment lockedApps = activity.lockedAppsFragment;
        if (lockedApps.adapter != null) {
            lockedApps.refreshAdapter();
            keepMatching(lockedApps.appItems, text);
            lockedApps.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes in place, because each adapter holds the fragment's own list object.
     */
    public static void keepMatching(List<AppInfo> apps, String text) {
        if (text.isEmpty()) return;
        Iterator<AppInfo> iterator = apps.iterator();
        while (iterator.hasNext()) {
            AppInfo app = iterator.next();
            if (!app.appName.toLowerCase(Locale.getDefault()).contains(text)) {
                iterator.remove();
            }
        }
    }
}

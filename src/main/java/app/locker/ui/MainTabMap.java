/*
 * Maps each tab title from string resources to a fragment taken from MainActivity, keeping the
 * order of the three puts.
 */
package app.locker.ui;

import androidx.fragment.app.Fragment;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.MainActivity;

import java.util.LinkedHashMap;

public class MainTabMap extends LinkedHashMap<String, Fragment> {

    public final MainActivity activity;

    public MainTabMap(MainActivity activity) {
        super();
        this.activity = activity;
        // Titles are the keys, so two names that resolve to the same string leave fewer than three
        // tabs; the fragment fields must already be set.
        put(activity.getResources().getString(R.string.tab_name_1), this.activity.systemAppsFragment);
        put(activity.getResources().getString(R.string.tab_name_2), this.activity.userAppsFragment);
        put(activity.getResources().getString(R.string.tab_name_3), this.activity.lockedAppsFragment);
    }

}

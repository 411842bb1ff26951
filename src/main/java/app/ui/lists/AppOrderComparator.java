/*
 * Orders AppInfo items by their package's index in the fragment's lockedPackageNames, read at
 * compare time. A package not in that list gets -1 and sorts first.
 */
package app.ui.lists;

import app.apps.AppInfo;

import java.util.Comparator;

public final class AppOrderComparator implements Comparator {
    public final AllAppsFragment fragment;

    @Override
    public final int compare(Object first, Object second) {
        AllAppsFragment owner = this.fragment;
        AppInfo firstApp = (AppInfo) first;
        AppInfo secondApp = (AppInfo) second;
        return Integer.compare(owner.lockedPackageNames.indexOf(firstApp.packageName), owner.lockedPackageNames.indexOf(secondApp.packageName));
    }

    public AppOrderComparator(AllAppsFragment fragment) {
        this.fragment = fragment;
    }
}

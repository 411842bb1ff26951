/*
 * Holds one launchable app's label, package name and icon, as filled in by the app loader and the
 * package receiver. Ordering, equality and hashing use only label and package and ignore the icon,
 * so the three agree with each other.
 */
package app.apps;

import android.graphics.drawable.Drawable;

import java.util.Objects;

/**
 * Apps order by label, then by package, so the TreeSets in AppListCache keep two apps with the
 * same label.
 */
public class AppInfo implements Comparable {
    public String appName = "";
    public String packageName = "";
    public Drawable icon;

    @Override
    public int compareTo(Object other) {
        // String comparison is case-sensitive, so an uppercase label sorts before a lowercase one,
        // for example Zoom before alarm; passing anything but an AppInfo throws
        // ClassCastException.
        int result = appName.compareTo(((AppInfo) other).appName);
        return result != 0 ? result : packageName.compareTo(((AppInfo) other).packageName);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || AppInfo.class != obj.getClass()) return false;
        AppInfo appInfo = (AppInfo) obj;
        return appName.equals(appInfo.appName) &&
                packageName.equals(appInfo.packageName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(appName, packageName);
    }

    @Override
    public String toString() {

        return new StringBuilder("AppInfo{appName='").append(appName).append('\'').append(", packageName='").append(packageName).append('\'').append(", icon=").append(icon).append('}').toString();
    }
}

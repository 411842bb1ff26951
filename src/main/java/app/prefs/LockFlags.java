/*
 * Static flags shared across the process; they hold the defaults false and null until assigned.
 */
package app.prefs;

public class LockFlags {
    public static boolean isXiaomiDevice;
    public static String currentPackage;
    public static boolean isVivoDevice;
    public static boolean isOppoDevice;
}

package app.prefs;

/**
 * Process-wide mutable flags shared between the lock service and its screens; every reader sees
 * the last write.
 */
public class LockFlags {
    public static boolean ignoreAppLock;
    public static String currentPackage;
    public static boolean isOverlayShown;
    public static boolean isLockScreenShown;
}

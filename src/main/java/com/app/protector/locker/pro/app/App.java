/*
 * Runs once when the process starts. It stores the app's own package name in static LockFlags
 * fields, along with whether the device maker is Xiaomi (Redmi included), Oppo or Vivo, matched
 * case-insensitively. It then sets up the preference store, refreshes the cached app list and
 * creates the fingerprint helper.
 */
package com.app.protector.locker.pro.app;

import android.app.Application;
import android.os.Build;

import app.apps.AppListCache;
import app.apps.FingerprintHelper;
import app.prefs.LockFlags;
import app.prefs.store.LockPrefs;

/**
 * An application class.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        LockFlags.currentPackage = getApplicationContext().getPackageName();

        String maker = Build.MANUFACTURER;
        LockFlags.isXiaomiDevice = maker.equalsIgnoreCase("xiaomi") || maker.equalsIgnoreCase("redmi");
        LockFlags.isOppoDevice = maker.equalsIgnoreCase("oppo");
        LockFlags.isVivoDevice = maker.equalsIgnoreCase("vivo");

        LockPrefs.getInstance(getApplicationContext()); // setup locker store

        AppListCache.refreshApps(this.getApplicationContext(), true);

        FingerprintHelper.getInstance(getApplicationContext());
    }
}

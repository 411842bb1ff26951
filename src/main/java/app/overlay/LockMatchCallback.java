/*
 * Runs when the overlay validation view reports a match. When a relock timeout is configured, it
 * stamps the current time in seconds for service.lockedPackageName into the JSON launch-time map
 * that AppMonitorTimer compares against, then hides the overlay.
 */
package app.overlay;

import android.util.Log;

import app.locker.ui.OverlayValidationView;
import app.prefs.store.LockPrefs;

import com.app.protector.locker.pro.services.AppLockerService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.util.PrefsUtils;

import java.util.HashMap;

public class LockMatchCallback implements OverlayValidationView.OverlayListener {
    public final AppLockerService service;

    @Override
    public void onUnlock() {
        Log.d("APPS_pac11", "pckg: matched");

        // lock timeout implementation
        int currentRelockOption = LockPrefs.getInstance(service).prefs.getInt("relock_option", -1);
        // -1 (unset) and 0 mean lock on every entry, so no timestamp is needed.
        if(currentRelockOption != -1 && currentRelockOption != 0){
            LockPrefs prefs = LockPrefs.getInstance(service);
            String packageName = service.lockedPackageName;

            Long launchTimeInSec = System.currentTimeMillis() / 1000L;

            Gson gson = new GsonBuilder().create();

            HashMap<String, Long> launchTimeList = prefs.getLaunchTimes();
            // put replaces any earlier time for the package, so only the latest unlock counts; the
            // whole map is reserialized and stored under app_launch_time.
            launchTimeList.put(packageName, launchTimeInSec);

            String newLaunchTime = gson.toJson(launchTimeList);

            // save the current package's launch time for the relock timeout
            PrefsUtils.putStringPreference(prefs.prefs, "app_launch_time", newLaunchTime);
        }

        Long nowInSec = System.currentTimeMillis() / 1000L;
        Log.d("launchTimeInSec1", String.valueOf(nowInSec));

        AppLockerService.hideOverlay(service);
    }

    public LockMatchCallback(AppLockerService service) {
        this.service = service;
    }
}

/*
 * Polls the foreground app each time the countdown finishes and shows or hides the lock overlay of
 * AppLockerService. onFinish finds the top package and stores it in service.lockedPackageName. It
 * hides the overlay once the user leaves the pending package. It then shows the overlay for a
 * locked package whose relock timeout has passed, or for the package installer when uninstall
 * prevention applies. service.pendingPackage marks the package already handled so later ticks
 * don't show the overlay again, and the timer restarts itself at the end so the check repeats.
 */
package app.overlay;

import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Log;

import app.prefs.LockFlags;
import app.prefs.store.LockPrefs;

import com.app.protector.locker.pro.activities.OverlayValidationActivity;
import com.app.protector.locker.pro.services.AppLockerService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class AppMonitorTimer extends CountDownTimer {
    public final AppLockerService service;

    @Override
    public void onFinish() {
        // The locked list is reread on every pass, so packages locked or unlocked in preferences
        // take effect on the next tick.
        List<String> lockedPackages = new ArrayList<>(LockPrefs.getInstance(service).getLockedPackages());

        // Use ActivityManager on Lollipop and below, UsageStats on newer versions

        long time;
        int sdkInt = android.os.Build.VERSION.SDK_INT;

        String newDetectedPackage = "";

        if (sdkInt <= android.os.Build.VERSION_CODES.LOLLIPOP){
            ActivityManager activityManager  = (ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE);

            List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfo = activityManager.getRunningAppProcesses();
            // The process listed first is taken as the foreground one.
            newDetectedPackage = runningAppProcessInfo.get(0).processName;
        }
        else {
            String topPackageName;
            UsageStatsManager mUsageStatsManager = (UsageStatsManager) service.getSystemService(Context.USAGE_STATS_SERVICE);

            time = System.currentTimeMillis();
            // Looks back 1,000,000 ms (1000 seconds) from now; if no app came to the foreground in
            // that window, the result is the empty string.
            UsageEvents usageEvents = mUsageStatsManager.queryEvents(time - 1000*1000, time);

            UsageEvents.Event event;

            if (usageEvents != null) {
                // Keyed by timestamp, so lastKey gives the most recent MOVE_TO_FOREGROUND; for two
                // events with the same timestamp, the later one read replaces the earlier.
                SortedMap<Long, String> map = new TreeMap<>();
                while (usageEvents.hasNextEvent()) {
                    event = new UsageEvents.Event();
                    usageEvents.getNextEvent(event);
                    if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND){
                        map.put(event.getTimeStamp(), event.getPackageName());
                    }
                }
                if (!map.isEmpty()) {
                    topPackageName = map.get(map.lastKey());
                } else{
                    topPackageName = "";
                }
            } else {
                topPackageName = "";
            }
            newDetectedPackage = topPackageName;
        }

        // lockedPackageName is shared with LockMatchCallback, which records the unlock time under
        // this name.
        service.lockedPackageName = newDetectedPackage;

        // The user moved to a package that is neither pending nor LockFlags.currentPackage, so the
        // earlier lock no longer applies: clear it and remove any overlay still showing.
        if (!service.lockedPackageName.equals(service.pendingPackage)
                && !service.lockedPackageName.equals(LockFlags.currentPackage)){
            service.pendingPackage = "";

            if (service.overlayVisible){
                AppLockerService.hideOverlay(service);
            }
        }

        boolean showOverlay = false;
        // Only a locked package that isn't LockFlags.currentPackage and isn't already pending is
        // handled. Setting pendingPackage below happens even when no overlay is shown, so the
        // package isn't checked again until the user leaves it.
        if (!lockedPackages.isEmpty()
                && lockedPackages.contains(service.lockedPackageName)
                && !service.lockedPackageName.equals(LockFlags.currentPackage)
                && !service.lockedPackageName.equals(service.pendingPackage)){

            service.pendingPackage = service.lockedPackageName;

            // get current relock option from preferences
            LockPrefs prefs = LockPrefs.getInstance(service);
            SharedPreferences sharedPrefs = prefs.prefs;

            // A missing value (-1) or 0 locks on every entry; any other value is a timeout in
            // seconds measured from the last unlock.
            int currentRelockOption = sharedPrefs.getInt("relock_option", -1);
            if(currentRelockOption == -1 || currentRelockOption == 0){
                showOverlay = true;
            }
            else {
                Long currentRelockOption2;
                // get locked package launch time
                Long launchTimeInSec;

                HashMap<String, Long> launchTimes = LockPrefs.getInstance(service).getLaunchTimes();
                launchTimeInSec = launchTimes.get(service.lockedPackageName);

                if(launchTimeInSec != null){
                    Long currentTimeInSec = System.currentTimeMillis() / 1000L;

                    currentRelockOption2 = Long.valueOf(currentRelockOption);

                    // Example: option 60, last unlock at 1000 s; at 1050 s the gap is 50 and the
                    // overlay stays hidden, at 1060 s the gap is 60 and it shows.
                    if ((currentTimeInSec - launchTimeInSec) >= currentRelockOption){
                        showOverlay = true;
                    }

                    Log.d("launchTimeInSec2", String.valueOf(launchTimeInSec));
                    Log.d("currentTimeInSec2", String.valueOf(currentTimeInSec));
                    Log.d("currentRelockOption2", String.valueOf(currentRelockOption2));
                    Log.d("currentTime-launchLime", String.valueOf(currentTimeInSec - launchTimeInSec));
                } else {
                    // no saved launch time, so the app is locked
                    showOverlay = true;
                }

            }

            if (showOverlay){
                // Settings packages get the overlay validation activity instead of the service overlay
                if(service.lockedPackageName.contains("setting")){
                    Intent intent = new Intent(service, OverlayValidationActivity.class);
                    intent.putExtra("overlay_activity_icon", service.lockedPackageName);
                    intent.setFlags(
                            Intent.FLAG_ACTIVITY_NO_HISTORY |
                                    Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS |
                                    Intent.FLAG_ACTIVITY_NO_ANIMATION);

                    service.startActivity(intent);
                } else{
                    AppLockerService.showOverlay(service, false);
                }
            }
        }
        else if(service.lockedPackageName.contains(".packageinstaller")){
            if (!service.lockedPackageName.equals(service.pendingPackage)){
                LockPrefs prefs = LockPrefs.getInstance(service);
                SharedPreferences sharedPrefs = prefs.prefs;

                if(sharedPrefs.getBoolean("prevent_apps_uninstallation", true) && !LockFlags.isXiaomiDevice && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R){
                    service.pendingPackage = service.lockedPackageName;
                    AppLockerService.showOverlay(service, true);
                }
            }
        }

        // Restarting from onFinish makes the timer a repeating poll whose period is
        // millisInFuture; onTick does nothing.
        cancel();
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    public AppMonitorTimer(AppLockerService service, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.service = service;
    }
}

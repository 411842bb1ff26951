package com.app.protector.locker.pro.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.app.protector.locker.pro.activities.MainActivity;
import com.app.protector.locker.pro.activities.MainActivityTest;
import com.app.protector.locker.pro.activities.OverlayValidationActivity;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import com.andrognito.patternlockview.PatternLockView;
import com.google.gson.Gson;

import app.apps.AppListCache;
import app.prefs.store.LockPrefs;

@RunWith(RobolectricTestRunner.class)
public class AppLockerServiceTest {

    private Application app;
    /**
     * Starts a minute back and grows by 100 ms per event, so each event is later than the last and
     * none lies in the future.
     */
    private long eventTime = System.currentTimeMillis() - 60_000L;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LockPrefs.instance = null;
        MainActivityTest.installApp(app, "com.example.notes", "Notes", false);
        // The cache must be loaded before the service runs, or the overlay has no icon to show for
        // the app.
        AppListCache.refreshApps(app, true);
        MainActivityTest.awaitAppLoader();
        // Entries in this list are the packages that get locked.
        LockPrefs.getInstance(app).addToList("app_package_key", "com.example.notes");
        LockPrefs.getInstance(app).prefs.edit().putString("pin_code_key", "1234")
                .putString("current_unlock_mode", "pin_code_key").commit();
    }

    /** Brings an app to the front as the usage stats report it, then lets the service poll. */
    private void toFront(String pkg) {
        UsageStatsManager usm = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usm).addEvent(pkg, eventTime += 100, UsageEvents.Event.MOVE_TO_FOREGROUND);
        // Advances the main looper clock so the service's repeated check runs and sees the new
        // event.
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
    }

    private List<View> overlays() {
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        return wm.getViews();
    }

    private AppLockerService startFromMainActivity() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AppLockerService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(AppLockerService.class, started).create().startCommand(0, 1).get();
    }

    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static void typePin(ViewGroup root, String pin) {
        layOut(root);
        // Keys are found by tag, and c - '0' boxes to an Integer. A key tagged with a String or
        // Character would not match.
        for (char c : pin.toCharArray())
            root.findViewWithTag(c - '0').performClick();
    }

    @Test
    public void lockedAppInFrontGetsOverlayWithItsIconAndRightPinHidesItAndRecordsLaunch() {
        // With a relock delay set, unlocking stores a launch time. The next test shows none is
        // stored without a delay.
        LockPrefs.getInstance(app).prefs.edit().putInt("relock_option", 60).commit();
        AppLockerService service = startFromMainActivity();

        toFront("com.example.notes");
        assertTrue(service.overlayVisible);
        assertTrue(overlays().contains(service.overlayView));
        assertSame(AppListCache.allApps.first().icon, service.overlayView.appIconView.getDrawable());

        typePin(service.overlayView, "1234");
        // The overlay is removed after a delay, not at once.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertFalse(service.overlayVisible);
        assertFalse(overlays().contains(service.overlayView));
        long launch = LockPrefs.getInstance(app).getLaunchTimes().get("com.example.notes");
        // Launch times are seconds since the epoch, so the current time is divided by 1000 before
        // comparing.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000L - launch) < 5);

        // Still in front after the unlock: not asked again.
        toFront("com.example.notes");
        assertFalse(service.overlayVisible);
    }

    /** Draws a pattern dot by dot, as a finger would. */
    private static void drawPattern(PatternLockView view, int[][] dots) {
        // Treats the pattern grid as a centred square of 3x3 cells. For a 1080x1920 view, cell =
        // 360 and the y offset = (1920 − 1080)/2 = 420, so dot {0, 2} is at x = 900, y = 600.
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        for (int i = 0; i < dots.length; i++) {
            // Fewer than two dots gives no ACTION_UP, so the gesture would never finish.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float x = (view.getWidth() - 3 * cell) / 2 + cell * dots[i][1] + cell / 2;
            float y = (view.getHeight() - 3 * cell) / 2 + cell * dots[i][0] + cell / 2;
            // Event time i keeps the events in order.
            view.dispatchTouchEvent(MotionEvent.obtain(0, i, action, x, y, 0));
        }
    }

    @Test
    public void relockDelayAndPendingPackageDecideWhenTheOverlayComesBack() {
        LockPrefs prefs = LockPrefs.getInstance(app);
        // The pattern is stored as Gson JSON of the dots: the top row, left to right.
        prefs.prefs.edit().putString("current_unlock_mode", "pattern_key").putString("pattern_key", new Gson().toJson(
                Arrays.asList(new PatternLockView.Dot(0, 0), new PatternLockView.Dot(0, 1), new PatternLockView.Dot(0, 2)))).commit();
        AppLockerService service = Robolectric.buildService(AppLockerService.class).create().get();
        String notes = "com.example.notes";

        // Relock unset: the overlay comes each time the app comes back; this app's own screens keep it pending.
        toFront(notes);
        assertTrue(service.overlayVisible);
        // This app's own screens neither hide the overlay nor clear the pending package.
        toFront(app.getPackageName());
        assertTrue(service.overlayVisible);
        assertEquals(notes, service.pendingPackage);
        layOut(service.overlayView);
        drawPattern(service.overlayView.patternLockView, new int[][] {{0, 0}, {1, 0}});
        assertTrue(service.overlayVisible);
        drawPattern(service.overlayView.patternLockView, new int[][] {{0, 0}, {0, 1}, {0, 2}});
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertFalse(service.overlayVisible);
        assertTrue(prefs.getLaunchTimes().isEmpty());
        toFront("com.android.launcher");
        // Leaving to another app clears the pending package to an empty string.
        assertEquals("", service.pendingPackage);
        toFront(notes);
        assertTrue(service.overlayVisible);
        toFront("com.android.launcher");
        assertFalse(service.overlayVisible);

        // Relock 30 s: unlocked 10 s ago stays open; 40 s ago locks again.
        prefs.prefs.edit().putInt("relock_option", 30).commit();
        long now = System.currentTimeMillis() / 1000L;
        // app_launch_time is a JSON map from package to unlock time in seconds. 10 s is inside the
        // 30 s delay.
        prefs.prefs.edit().putString("app_launch_time", "{\"" + notes + "\":" + (now - 10) + "}").commit();
        toFront(notes);
        assertFalse(service.overlayVisible);
        toFront("com.android.launcher");
        prefs.prefs.edit().putString("app_launch_time", "{\"" + notes + "\":" + (now - 40) + "}").commit();
        toFront(notes);
        assertTrue(service.overlayVisible);
    }

    @Test
    public void settingsGetTheValidationActivityInstallerIsLeftAloneOnSdk35AndStopBroadcastEndsService() {
        LockPrefs.getInstance(app).addToList("app_package_key", "com.android.settings");
        AppLockerService service = startFromMainActivity();
        // Drains activities started during setup, so the next read is the one the service starts.
        while (shadowOf(app).getNextStartedActivity() != null) { }

        toFront("com.android.settings");
        Intent validation = shadowOf(app).getNextStartedActivity();
        assertEquals(OverlayValidationActivity.class.getName(), validation.getComponent().getClassName());
        // The extra carries the locked package's name.
        assertEquals("com.android.settings", validation.getStringExtra("overlay_activity_icon"));
        assertFalse(service.overlayVisible);

        // The uninstall guard applies below SDK 30 only.
        toFront("com.google.android.packageinstaller");
        assertFalse(service.overlayVisible);
        assertEquals("", service.pendingPackage);

        app.sendBroadcast(new Intent("stop_service_pro"));
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void restarterIsScheduledAndRestartsTheService() {
        startFromMainActivity();
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The restarter is expected under job id 1001.
        JobInfo job = scheduler.getPendingJob(1001);
        assertEquals(AppLockServiceRestarter.class.getName(), job.getService().getClassName());

        AppLockServiceRestarter restarter = Robolectric.buildService(AppLockServiceRestarter.class).create().get();
        // It returns false, meaning no work is left running; it stops and then starts the service.
        assertFalse(restarter.onStartJob(null));
        assertEquals(AppLockerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(AppLockerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // With app lock off, neither the restarter nor the main screen starts it.
        LockPrefs.getInstance(app).prefs.edit().putBoolean("enable_app_lock_option", false).commit();
        restarter.onStartJob(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Nothing started, in either case.
        assertEquals(null, shadowOf(app).getNextStartedService());
    }
}

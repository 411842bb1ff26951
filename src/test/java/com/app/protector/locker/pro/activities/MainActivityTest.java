package com.app.protector.locker.pro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.protector.locker.pro.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.apps.AppListCache;
import app.apps.AppUtils;
import app.prefs.store.LockPrefs;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Application app;

    /** Installs an app with a launcher activity. */
    public static void installApp(Application app, String pkg, String label, boolean system) {
        // FLAG_SYSTEM decides the tab: Clock lands in the system tab, the others in the user tab.
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = pkg;
        ai.nonLocalizedLabel = label;
        ai.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = ai;
        shadowOf(app.getPackageManager()).installPackage(pi);
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new android.content.pm.ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        ri.activityInfo.applicationInfo = ai;
        // The launcher entry is what gets an app listed. A package without one is left out, as
        // setUp shows.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), ri);
    }

    /** Delivers posted work, waits for AppListCache's loader (AsyncTask's serial executor), delivers its broadcast. */
    public static void awaitAppLoader() throws InterruptedException {
        // First delivers posted work, which may queue the loader.
        ShadowLooper.idleMainLooper();
        CountDownLatch done = new CountDownLatch(1);
        // AsyncTask.execute uses the serial executor, so this latch counts down only after every
        // task queued before it has run, the loader included.
        AsyncTask.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Delivers the broadcast the loader sent on finishing.
        ShadowLooper.idleMainLooper();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // These statics outlive a test. Clearing them makes each test build them from its own
        // application.
        LockPrefs.instance = null;
        MainActivity.instance = null;
        // Zero puts the last press far in the past, so a test's first back press only gives the
        // hint.
        AppUtils.lastBackPressTime = 0L;
        // Lets a load queued at start finish first, so the list read later is the one refreshed
        // after the installs below.
        awaitAppLoader();
        installApp(app, "com.android.deskclock", "Clock", true);
        installApp(app, "com.example.notes", "Notes", false);
        installApp(app, "com.example.maps", "Maps", false);
        // Installed without a launcher entry: not listed.
        PackageInfo lib = new PackageInfo();
        lib.packageName = "com.example.lib";
        shadowOf(app.getPackageManager()).installPackage(lib);
        AppListCache.refreshApps(app, true);
        awaitAppLoader();
    }

    private static List<String> rows(RecyclerView list) {
        // Exact size lays out all rows as children; getChildCount counts only laid-out rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row counts as locked when its lock icon carries the tag 1. Its name then gets a
            // trailing "*".
            boolean isLocked = Integer.valueOf(1).equals(row.findViewById(R.id.lockIcon).getTag());
            names.add(((TextView) row.findViewById(R.id.appTitle)).getText() + (isLocked ? "*" : ""));
        }
        return names;
    }

    private static RecyclerView list(androidx.fragment.app.Fragment fragment) {
        return fragment.requireView().findViewById(R.id.recycler_view);
    }

    private static void tap(RecyclerView list, String name) {
        List<String> shown = rows(list);
        // One of the two indexes is -1. The name must be on screen, locked or not.
        list.getChildAt(Math.max(shown.indexOf(name), shown.indexOf(name + "*"))).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tabsListAppsTapTogglesLockSearchFiltersAndBackTwiceAsksForRating() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals(activity.getString(R.string.tab_name_1), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.tab_name_2), tabs.getTabAt(1).getText().toString());
        assertEquals(activity.getString(R.string.tab_name_3), tabs.getTabAt(2).getText().toString());

        RecyclerView system = list(activity.systemAppsFragment);
        RecyclerView user = list(activity.userAppsFragment);
        RecyclerView locked = list(activity.lockedAppsFragment);
        assertEquals(Arrays.asList("Clock"), rows(system));
        assertEquals(Arrays.asList("Maps", "Notes"), rows(user));
        assertEquals(Arrays.asList(), rows(locked));
        assertEquals(View.VISIBLE, activity.lockedAppsFragment.emptyIcon.getVisibility());

        // Lock two apps: stored, and the locked tab (refreshed by broadcast) shows the newest first.
        tap(user, "Notes");
        tap(system, "Clock");
        assertEquals(Arrays.asList("com.example.notes", "com.android.deskclock"),
                LockPrefs.getInstance(app).getLockedPackages());
        // Clock was locked after Notes, so it leads.
        assertEquals(Arrays.asList("Clock*", "Notes*"), rows(locked));
        assertEquals(Arrays.asList("Maps", "Notes*"), rows(user));
        assertEquals(View.GONE, activity.lockedAppsFragment.emptyIcon.getVisibility());

        // Tapping a row of the locked tab unlocks it (the row stays, shown open); the user tab follows.
        tap(locked, "Notes");
        assertEquals(Arrays.asList("com.android.deskclock"), LockPrefs.getInstance(app).getLockedPackages());
        assertEquals(Arrays.asList("Clock*", "Notes"), rows(locked));
        assertEquals(Arrays.asList("Maps", "Notes"), rows(user));

        // The search box filters by name (any case); an empty query shows all again.
        activity.searchView.setQuery("NOT", false);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Notes"), rows(user));
        assertEquals(Arrays.asList(), rows(system));
        // Turning the page clears the query, and an empty query shows all again.
        activity.viewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals("", activity.searchView.getQuery().toString());
        assertEquals(Arrays.asList("Maps", "Notes"), rows(user));
        assertEquals(Arrays.asList("Clock*"), rows(system));

        // Back once: a hint; back again within 2.5 s: the rating dialog; 5 stars opens the store page.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.tapAgain), ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        // Drains earlier starts, so the next intent read is the one the dialog starts.
        while (shadowOf(activity).getNextStartedActivity() != null) { }
        ((RatingBar) dialog.findViewById(R.id.ratingbar)).setRating(5f);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());
        assertTrue(!dialog.isShowing());
        // With should_show_dialog false the rating dialog is not offered again.
        assertTrue(!LockPrefs.getInstance(app).prefs.getBoolean("should_show_dialog", true));
    }

    @Test
    public void twoAppsWithTheSameLabelAreBothListed() throws Exception {
        installApp(app, "com.other.notes", "Notes", false);
        AppListCache.refreshApps(app, true);
        awaitAppLoader();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Arrays.asList("Maps", "Notes", "Notes"), rows(list(activity.userAppsFragment)));
    }

    @Test
    public void backPressesOutsideTheWindowOnlyHintAndRatingBranches() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains starts made while the screen opened, so the null check below sees only what the
        // dialog starts.
        while (shadowOf(activity).getNextStartedActivity() != null) { }

        // 2.6 s between presses (the app times them by the wall clock): only the hint again, no dialog.
        activity.onBackPressed();
        // Moves the previous press 2.6 s back, just past the 2.5 s window, without waiting.
        AppUtils.lastBackPressTime -= 2600L;
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        // Both presses gave the hint: one toast each.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(null, ShadowAlertDialog.getLatestDialog());

        // This press follows the last one within the window, so the dialog shows.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        RatingBar bar = dialog.findViewById(R.id.ratingbar);
        // No stars: the dialog stays (the bar pulses) and nothing is opened.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // Two stars: the problem report (a mail chooser), not the store.
        bar.setRating(2f);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mail.getDataString());
        assertTrue(!dialog.isShowing());
        assertTrue(!activity.isFinishing());

        // Once rated, back twice just leaves.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

package app.quatavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.protector.locker.pro.activities.MainActivityTest;
import com.app.protector.locker.pro.services.AppLockerService;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.apps.AppListCache;
import app.locker.dialog.NewAppInstalledView;
import app.prefs.store.LockPrefs;

@RunWith(RobolectricTestRunner.class)
public class PackageChangeReceiverTest {

    private Application app;
    private LockPrefs prefs;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Clears the singleton, so the prefs are built on this test's application and not on one
        // left over from an earlier test.
        LockPrefs.instance = null;
        prefs = LockPrefs.getInstance(app);
        // Waits for the first app-list load to finish before the service starts, so it cannot
        // overlap the loads the broadcasts trigger.
        MainActivityTest.awaitAppLoader();
        // The lock service registers the package receiver.
        Robolectric.buildService(AppLockerService.class).create();
    }

    private List<View> overlays() {
        // The offer is an overlay added through WindowManager, so the shadow's view list shows
        // whether one is on screen; the newest is last.
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        return wm.getViews();
    }

    /** Installs a launchable app and sends the broadcast the system sends for it. */
    private NewAppInstalledView install(String pkg, String label, int uid) throws Exception {
        MainActivityTest.installApp(app, pkg, label, false);
        // Maps the uid to the package the way the system does for an installed app. The broadcast
        // carries that uid.
        shadowOf(app.getPackageManager()).setNameForUid(uid, pkg);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg))
                .putExtra(Intent.EXTRA_UID, uid));
        MainActivityTest.awaitAppLoader();
        List<View> views = overlays();
        // Null when no overlay was added, e.g. while the new-app notice is switched off.
        return views.isEmpty() ? null : (NewAppInstalledView) views.get(views.size() - 1);
    }

    @Test
    public void installedAppIsOfferedLockOrCancelAndRemovedAppLeavesLockedList() throws Exception {
        NewAppInstalledView offer = install("com.example.chat", "Chat", 10123);
        assertEquals("Chat", offer.appNameView.getText().toString());
        assertEquals("com.example.chat", AppListCache.userApps.first().packageName);
        offer.lockButton.performClick();
        assertEquals(Arrays.asList("com.example.chat"), prefs.getLockedPackages());
        assertEquals("\"Chat\" " + app.getString(com.app.protector.locker.pro.R.string.app_has_been_locked),
                ShadowToast.getTextOfLatestToast());
        // Pressing lock also removes the overlay.
        assertTrue(overlays().isEmpty());

        offer = install("com.example.game", "Game", 10124);
        offer.cancelButton.performClick();
        // Cancel reloads the app lists too; that load must end before the removal's reload starts.
        MainActivityTest.awaitAppLoader();
        assertTrue(overlays().isEmpty());
        assertEquals(Arrays.asList("com.example.chat"), prefs.getLockedPackages());

        shadowOf(app.getPackageManager()).deletePackage("com.example.chat");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.chat")));
        MainActivityTest.awaitAppLoader();
        assertTrue(prefs.getLockedPackages().isEmpty());
        // Only the game remains once chat is removed.
        assertEquals(1, AppListCache.allApps.size());
    }

    @Test
    public void updatesAndTheNoticeSwitchAreRespectedAndRemovalSparesSimilarNames() throws Exception {
        prefs.prefs.edit().putBoolean("notification_new_app_installed", false).commit();
        // With the notice off, an install adds no overlay.
        assertEquals(null, install("com.example.chat", "Chat", 10123));

        prefs.prefs.edit().putBoolean("notification_new_app_installed", true).commit();
        // "com.example.notes.pro" shares the prefix of the package removed below, so only an exact
        // package match may drop a lock.
        for (String pkg : new String[] {"com.example.maps", "com.example.notes.pro", "com.example.notes"})
            prefs.addToList("app_package_key", pkg);
        // A removal that is part of an update keeps the lock.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.notes"))
                .putExtra(Intent.EXTRA_REPLACING, true));
        MainActivityTest.awaitAppLoader();
        assertEquals(3, prefs.getLockedPackages().size());

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.notes")));
        MainActivityTest.awaitAppLoader();
        // Only the exact package leaves the list; the similar name and the order of the rest are
        // kept.
        assertEquals(Arrays.asList("com.example.maps", "com.example.notes.pro"), prefs.getLockedPackages());
    }
}

package app.prefs.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;


import app.vault.item.VaultItem;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LockPrefsTest {

    private LockPrefs prefs;

    @Before
    public void setUp() {
        LockPrefs.instance = null;
        prefs = LockPrefs.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void listAddAndRemoveKeepOrderWherever_theElementStands() {
        assertTrue(prefs.getLockedPackages().isEmpty());
        prefs.addToList("app_package_key", "a.one");
        prefs.addToList("app_package_key", "b.two");
        prefs.addToList("app_package_key", "c.three");
        assertEquals(Arrays.asList("a.one", "b.two", "c.three"), prefs.getLockedPackages());

        prefs.removeFromList("app_package_key", "b.two");
        assertEquals(Arrays.asList("a.one", "c.three"), prefs.getLockedPackages());
        prefs.removeFromList("app_package_key", "a.one");
        assertEquals(Arrays.asList("c.three"), prefs.getLockedPackages());
        prefs.removeFromList("app_package_key", "c.three");
        assertTrue(prefs.getLockedPackages().isEmpty());
    }

    @Test
    public void vaultEntryIsStoredAndRemovedInItsFourFieldFormat() {
        prefs.addToList("saved_vault_item_key", "1₱photo.jpg₱/sdcard/DCIM₱1_photo.jpg");
        VaultItem item = prefs.getVaultItems().get(0);
        assertEquals("photo.jpg", item.label);
        assertEquals("/sdcard/DCIM", item.directory);
        assertEquals("1_photo.jpg", item.fileName);

        prefs.removeVaultItem(item);
        assertTrue(prefs.getVaultItems().isEmpty());
    }

    @Test
    public void launchTimesReadBackEmptyWhenUnset() {
        assertTrue(prefs.getLaunchTimes().isEmpty());
        prefs.prefs.edit().putString("app_launch_time", "{\"a.b\":5}").commit();
        assertEquals(Long.valueOf(5L), prefs.getLaunchTimes().get("a.b"));
    }
}

package app.prefs.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;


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
    public void listAddAndRemoveKeepOrderWhereverTheElementStands() {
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
}

package com.app.protector.locker.pro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.prefs.store.LockPrefs;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static final String STORE = "http://play.google.com/store/apps/details?id=com.app.protector.locker.pro";
    private Application app;
    /**
     * Default locale when the test starts. Tests change the JVM-wide default, so tearDown puts it
     * back.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() {
        LockPrefs.instance = null;
        MainActivity.instance = null;
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    @Test
    public void rowsStoreOpenAndRestartAsChosen() {
        SettingsActivity settings = start();
        // Disabled while auto mode is on, which it is by default.
        assertFalse(settings.darkModeSwitch.isEnabled());

        settings.customizeUnlockLayout.performClick();
        assertEquals(ThemeSettingsActivity.class.getName(), next().getComponent().getClassName());
        settings.themeLayout.performClick();
        assertEquals(ThemeSettingsActivity.class.getName(), next().getComponent().getClassName());
        settings.rateUsLayout.performClick();
        assertEquals(STORE, next().getDataString());
        settings.upgradeLayout.performClick();
        assertEquals(STORE, next().getDataString());
        settings.moreAppsLayout.performClick();
        assertTrue(next().getDataString().startsWith("https://play.google.com/store/apps/developer"));
        settings.shareAppLayout.performClick();
        assertEquals(STORE, next().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        settings.reportLayout.performClick();
        assertEquals("mailto:", next().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getDataString());

        settings.fakeIconSwitch.performClick();
        // Confirming swaps the launcher entry: SplashActivity off, the alias on.
        confirm();
        PackageManager pm = app.getPackageManager();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                pm.getComponentEnabledSetting(new ComponentName(app, SplashActivity.class)));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(
                new ComponentName(app, "com.app.protector.locker.pro.activities.SplashAliasActivity")));
        assertTrue(LockPrefs.getInstance(app).prefs.getBoolean("fake_app_option", false));

        settings.autoThemeChip.performClick();
        assertFalse(LockPrefs.getInstance(app).prefs.getBoolean("auto_mode", true));
        tap(settings.darkModeSwitch);
        assertTrue(LockPrefs.getInstance(app).prefs.getBoolean("dark_mode", false));
        assertRestarted(settings);

        SettingsActivity again = start();
        again.languageLayout.performClick();
        android.app.AlertDialog languages = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Position 3 of the language list stores "de".
        languages.getListView().performItemClick(null, 3, 3);
        assertEquals("de", LockPrefs.getInstance(app).prefs.getString("language", ""));
        assertRestarted(again);
        SettingsActivity german = start();
        assertEquals("Deutsch", german.languageText.getText().toString());
        assertEquals("de", german.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void autoModeTakesTheSystemNightModeAndRestartsOnlyWhenItDiffers() {
        // commit, so the value is stored before the activity starts and reads it.
        LockPrefs.getInstance(app).prefs.edit().putBoolean("auto_mode", false).commit();
        SettingsActivity day = start();
        day.autoThemeChip.performClick();
        assertFalse(day.darkModeSwitch.isEnabled());
        assertFalse(day.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // The system is now in night mode. Switching auto on differs from the stored day mode, so
        // the screen restarts.
        RuntimeEnvironment.setQualifiers("+night");
        LockPrefs.getInstance(app).prefs.edit().putBoolean("auto_mode", false).commit();
        SettingsActivity night = start();
        night.autoThemeChip.performClick();
        assertTrue(LockPrefs.getInstance(app).prefs.getBoolean("dark_mode", false));
        assertRestarted(night);
    }

    @Test
    public void languageLabelFallsBackToTheDeviceLanguageThenToTheFirstEntry() {
        Locale.setDefault(Locale.FRENCH);
        assertEquals("Français", start().languageText.getText().toString());
        Locale.setDefault(Locale.JAPANESE);
        SettingsActivity settings = start();
        // Japanese is not among the entries, so the label falls back to the first entry.
        assertEquals("English", settings.languageText.getText().toString());
        // With no stored language applyLanguage keeps the device locale.
        assertEquals(Locale.JAPANESE, Locale.getDefault());
    }

    @Test
    public void reportWithoutAMailAppShowsTheAddressInADialog() {
        SettingsActivity settings = start();
        // With activity checks on, starting an intent nothing resolves throws, as on a device
        // without a mail app.
        shadowOf(app).checkActivities(true);
        settings.reportLayout.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("Please email us:\n\nsupport@mail.example", message.getText().toString());
    }

    private SettingsActivity start() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private void assertRestarted(SettingsActivity settings) {
        // A restart finishes this screen and starts MainActivity, then SettingsActivity again.
        assertTrue(settings.isFinishing());
        // newest start first
        assertEquals(SettingsActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    private static void tap(View view) {
        // Both events share one down time; the up comes 50 ms later at the same point.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click posted, so its effects are in place before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

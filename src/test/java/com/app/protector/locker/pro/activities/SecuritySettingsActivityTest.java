package com.app.protector.locker.pro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.services.AppLockerService;

import app.apps.FingerprintHelper;
import app.prefs.store.LockPrefs;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecuritySettingsActivityTest {

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Both helpers keep static instances that outlive a test. Clearing them binds them to this
        // test's application.
        LockPrefs.instance = null;
        FingerprintHelper.instance = null;
        app = RuntimeEnvironment.getApplication();
        prefs = LockPrefs.getInstance(app).prefs;
        // Pattern mode at start: the pattern button is checked and only the pattern switches show.
        prefs.edit().putString("current_unlock_mode", "pattern_key").apply();
    }

    private SecuritySettingsActivity open() {
        return Robolectric.buildActivity(SecuritySettingsActivity.class).setup().get();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private boolean stopSent() {
        // Checks every broadcast sent so far, not only the latest.
        return shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "stop_service_pro".equals(i.getAction()));
    }

    private void chooseRelock(SecuritySettingsActivity a, int position) {
        a.relockOptionLayout.performClick();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The position picks the option: 3 stores 300 seconds, 5 stores 1800, as the tests check.
        list.performItemClick(null, position, position);
    }

    @Test
    public void everyControlStoresAtOnceOpensItsScreenAndTheModeSwitchRefreshesOnReturn() {
        ((ShadowFingerprintManager) Shadow.extract(app.getSystemService(FingerprintManager.class))).setIsHardwareDetected(true);
        SecuritySettingsActivity a = open();
        assertTrue(a.patternButton.isChecked());
        assertEquals(View.VISIBLE, a.hidePatternSwitch.getVisibility());
        assertEquals(View.GONE, a.randomKeyboardSwitch.getVisibility());
        assertEquals(View.VISIBLE, a.enableFingerprintSwitch.getVisibility());
        assertEquals(app.getString(R.string.relock_option_immediately), a.relockOptionChosenText.getText().toString());

        a.hidePatternSwitch.performClick();
        a.enableFingerprintSwitch.performClick();
        a.notificationNewAppSwitch.performClick();
        a.preventUninstallationSwitch.performClick();
        assertTrue(prefs.getBoolean("hide_pattern", false));
        assertTrue(prefs.getBoolean("enable_fingerprint", false));
        assertFalse(prefs.getBoolean("notification_new_app_installed", true));
        assertFalse(prefs.getBoolean("prevent_apps_uninstallation", true));

        chooseRelock(a, 3);
        assertEquals(300, prefs.getInt("relock_option", -1));
        assertEquals(app.getString(R.string.relock_option_5_minutes), a.relockOptionChosenText.getText().toString());

        a.changePatternLayout.performClick();
        Intent create = next();
        assertEquals(CreateNewPatternActivity.class.getName(), create.getComponent().getClassName());
        // create_type_key is 1 for pattern creation here and 2 for PIN creation below.
        assertEquals(1, create.getIntExtra("create_type_key", 0));
        a.changeSecurityQuestionLayout.performClick();
        assertEquals(CreateSecurityQuestionsActivity.class.getName(), next().getComponent().getClassName());
        a.photoOfIntrudersLayout.performClick();
        assertEquals(IntrudersActivity.class.getName(), next().getComponent().getClassName());

        // Choosing PIN while in pattern mode opens PIN creation; on return the screen follows the new mode.
        a.pinButton.performClick();
        Intent pin = next();
        assertEquals(2, pin.getIntExtra("create_type_key", 0));
        // Stored by hand before the result arrives, since the refresh on return reads the mode
        // from storage.
        prefs.edit().putString("current_unlock_mode", "pin_code_key").apply();
        shadowOf(a).receiveResult(pin, android.app.Activity.RESULT_OK, null);
        assertTrue(a.pinButton.isChecked());
        assertEquals(app.getString(R.string.setting_change_pin), a.changePatternText.getText().toString());
        assertEquals(View.GONE, a.hidePatternSwitch.getVisibility());
        assertEquals(View.VISIBLE, a.randomKeyboardSwitch.getVisibility());
        a.randomKeyboardSwitch.performClick();
        assertTrue(prefs.getBoolean("random_keyboard", false));
        a.changePatternLayout.performClick();
        assertEquals(2, next().getIntExtra("create_type_key", 0));

        // App lock off with the service running sends the stop broadcast; on starts the service again.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, AppLockerService.class);
        // The stop broadcast is sent only while the service is listed as running.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        a.enableAppLockSwitch.performClick();
        assertFalse(prefs.getBoolean("enable_app_lock_option", true));
        assertTrue(stopSent());
        assertEquals(app.getString(R.string.message_app_lock_has_been_stopped), ShadowToast.getTextOfLatestToast());
        a.enableAppLockSwitch.performClick();
        assertTrue(prefs.getBoolean("enable_app_lock_option", false));
        assertEquals(AppLockerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void withoutHardwareFingerprintIsHiddenAndForcedOff_andPickingTheCurrentModeOpensNothing() {
        prefs.edit().putBoolean("enable_fingerprint", true).apply();
        SecuritySettingsActivity a = open();
        assertEquals(View.GONE, a.enableFingerprintSwitch.getVisibility());
        assertFalse(prefs.getBoolean("enable_fingerprint", true));

        a.patternButton.performClick();
        assertNull(next());
        // Stopping while the service does not run sends nothing.
        a.enableAppLockSwitch.performClick();
        assertFalse(stopSent());
    }

    @Test
    public void relockLabelsFollowTheStoredSecondsBothWays() {
        SecuritySettingsActivity a = open();
        // A stored launch-time map, to show that choosing a relock time clears it.
        prefs.edit().putString("app_launch_time", "{\"x.y\":1}").apply();
        chooseRelock(a, 5);
        assertEquals(1800, prefs.getInt("relock_option", -1));
        assertNull(prefs.getString("app_launch_time", null));
        // Reads the stored seconds back into the label: 1800 shows as the 30-minute text.
        a.refreshSettings();
        assertEquals(app.getString(R.string.relock_option_30_minutes), a.relockOptionChosenText.getText().toString());
    }
}

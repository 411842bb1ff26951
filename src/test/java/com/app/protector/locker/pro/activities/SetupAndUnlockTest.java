package com.app.protector.locker.pro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.hardware.Camera;
import android.hardware.fingerprint.FingerprintManager;
import android.os.AsyncTask;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.pinlockview.PinLockView;
import com.app.protector.locker.pro.R;

import app.apps.FingerprintHelper;
import app.locker.ui.OverlayValidationView;
import app.prefs.store.LockPrefs;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 1-3 and 12: first setup, unlock at launch, forgot password, fingerprint. */
@RunWith(RobolectricTestRunner.class)
public class SetupAndUnlockTest {

    static Application app;
    static SharedPreferences prefs;

    @Before
    public void setUp() {
        // Both singletons are cleared so each test builds them against its own application.
        // Otherwise a cached instance could carry preferences over from an earlier test.
        LockPrefs.instance = null;
        FingerprintHelper.instance = null;
        app = RuntimeEnvironment.getApplication();
        prefs = LockPrefs.getInstance(app).prefs;
    }

    /** Usage access and overlay as the system grants them; autostart stays with the app's own dialog. */
    static void grantSystemPermissions() {
        // Grants usage-stats access for this exact uid and package, the pair an app-ops check
        // looks up.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(true);
    }

    static void grantAll() {
        grantSystemPermissions();
        // Autostart has no system switch here, so it counts as granted only through this
        // preference.
        prefs.edit().putString("autostart_xiaomi", "autoextra").commit();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static void drainStarted() {
        // Empties the shared queue of started activities, so the next next() call sees only
        // intents started after this point.
        while (shadowOf(app).getNextStartedActivity() != null) { }
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // setup() has run the lifecycle to resume. Idling then runs whatever the screen posted
        // while starting.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Runs the splash past its 1 s delay and returns the screen it opened. */
    static Intent splash() {
        SplashActivity splash = start(SplashActivity.class, new Intent(app, SplashActivity.class));
        // Nothing opens before the delay has passed.
        assertNull(next(splash));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        return next(splash);
    }

    /**
     * Presses keys by the digit in their tag. A character with no matching key is skipped
     * silently.
     */
    static void typePin(PinLockView pad, String pin) {
        for (char c : pin.toCharArray()) {
            for (int i = 0; i < pad.getChildCount(); i++) {
                View key = pad.getChildAt(i).findViewById(R.id.button);
                if (Integer.valueOf(c - '0').equals(key.getTag())) {
                    key.performClick();
                    break;
                }
            }
        }
    }

    /** Draws through the given cells (row * 3 + column) with one touch. */
    static void drawPattern(PatternLockView view, int... cells) {
        // The 3 x 3 grid is taken as a square of the smaller side, centred in the view. For a 300
        // x 400 view: cell = 100 and the vertical offset is 50, so cell 5 (row 1, column 2) is hit
        // at x = 250, y = 200.
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        // Runs one step more than there are cells. The extra step repeats the last cell as
        // ACTION_UP, so 0, 1, 2, 5 gives DOWN, MOVE, MOVE, MOVE, UP. At least one cell is needed,
        // or cells[-1] throws.
        for (int i = 0; i <= cells.length; i++) {
            int c = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float x = (view.getWidth() - 3 * cell) / 2 + cell * (c % 3) + cell / 2;
            float y = (view.getHeight() - 3 * cell) / 2 + cell * (c / 3) + cell / 2;
            // Every event shares down time t, and event times rise by 1 ms, so they form one
            // gesture.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0));
        }
    }

    /** A front camera for the intruder photo (FrontCameraOpener, then PhotoTaker 400 ms later). */
    static void addFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Registers camera id 0 as front-facing, the camera the intruder shot uses.
        ShadowCamera.addCameraInfo(0, info);
    }

    /** Waits for the camera to open on AsyncTask's serial executor, then lets the shot run. */
    static void finishPhoto() throws InterruptedException {
        CountDownLatch opened = new CountDownLatch(1);
        // AsyncTask.execute queues on the serial executor, so this countdown runs only after the
        // camera task queued before it has finished.
        AsyncTask.execute(opened::countDown);
        assertTrue(opened.await(5, TimeUnit.SECONDS));
        // Moves the clock past the 400 ms delay before the shot.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    @Test
    public void firstSetup_permissionsThenPatternTwiceThenQuestionThenMain() {
        Intent intent = splash();
        assertEquals(PermissionsActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<PermissionsActivity> controller = Robolectric.buildActivity(PermissionsActivity.class, intent).setup();
        PermissionsActivity permissions = controller.get();
        // Next is refused with a toast while nothing is granted.
        permissions.nextButton.performClick();
        assertEquals(app.getString(R.string.error_all_permission_should_be_allowed), ShadowToast.getTextOfLatestToast());
        assertNull(next(permissions));

        grantSystemPermissions();
        permissions.autoStartPermissionSwitch.setChecked(true);
        Dialog autostart = ShadowDialog.getLatestDialog();
        autostart.findViewById(R.id.allowAutostartBtn).performClick();
        autostart.findViewById(R.id.allowExtraPermissionsBtn).performClick();
        assertFalse(autostart.isShowing());
        // Discards the system screens the dialog buttons opened, so next() below returns the
        // screen that Next opens.
        drainStarted();
        controller.pause().resume(); // back from the system screens the dialog opened
        assertEquals(1f, permissions.nextButton.getAlpha(), 0f);
        permissions.nextButton.performClick();
        intent = next(permissions);
        assertEquals(CreateNewPatternActivity.class.getName(), intent.getComponent().getClassName());
        // Type 1 asks for a pattern. Type 2, used in the next test, asks for a PIN.
        assertEquals(1, intent.getIntExtra("create_type_key", 0));

        CreateNewPatternActivity create = start(CreateNewPatternActivity.class, intent);
        assertEquals(View.VISIBLE, create.patternLockView.getVisibility());
        drawPattern(create.patternLockView, 0, 1, 2, 5);
        assertEquals(app.getString(R.string.redraw_pattern_title), create.titleView.getText().toString());
        drawPattern(create.patternLockView, 0, 1, 2, 5);
        assertEquals("pattern_key", prefs.getString("current_unlock_mode", ""));
        // Each dot is stored as k = cell / 3 and l = cell % 3. Cell 5 becomes {"k":1,"l":2}.
        assertEquals("[{\"k\":0,\"l\":0},{\"k\":0,\"l\":1},{\"k\":0,\"l\":2},{\"k\":1,\"l\":2}]",
                prefs.getString("pattern_key", ""));
        intent = next(create);
        assertEquals(CreateSecurityQuestionsActivity.class.getName(), intent.getComponent().getClassName());

        CreateSecurityQuestionsActivity question = start(CreateSecurityQuestionsActivity.class, intent);
        question.questionSpinner.setSelection(2);
        question.answerInput.setText("blue");
        question.saveButton.performClick();
        assertEquals("blue", prefs.getString("security_answer", ""));
        // The spinner position is what gets stored as the question.
        assertEquals(2, prefs.getInt("security_question", -1));
        assertEquals(MainActivity.class.getName(), next(question).getComponent().getClassName());
    }

    @Test
    public void creationMustMatchTwice_aMismatchKeepsTheFirstAndRetries() {
        Intent intent = new Intent(app, CreateNewPatternActivity.class).putExtra("create_type_key", 1);
        CreateNewPatternActivity create = start(CreateNewPatternActivity.class, intent);
        // A single dot is ignored and leaves no first pattern behind.
        drawPattern(create.patternLockView, 4);
        assertTrue(create.firstPattern.isEmpty()); // one dot is no pattern
        drawPattern(create.patternLockView, 0, 3, 6);
        // The second drawing differs in its last dot. Nothing is saved, and the first pattern is
        // kept for the next attempt.
        drawPattern(create.patternLockView, 0, 3, 7);
        assertEquals("", prefs.getString("pattern_key", ""));
        assertEquals(3, create.firstPattern.size());
        drawPattern(create.patternLockView, 0, 3, 6);
        assertEquals("pattern_key", prefs.getString("current_unlock_mode", ""));
        assertTrue(create.isFinishing());

        intent.putExtra("create_type_key", 2);
        create = start(CreateNewPatternActivity.class, intent);
        assertEquals(View.VISIBLE, create.pinLayout.getVisibility());
        assertEquals(View.GONE, create.patternLockView.getVisibility());
        typePin(create.pinLockView, "1234");
        assertEquals(app.getString(R.string.confirm_pin), create.titleView.getText().toString());
        // A wrong confirmation keeps the first PIN and clears the digits shown.
        typePin(create.pinLockView, "1243");
        assertEquals("", prefs.getString("pin_code_key", ""));
        assertEquals("1234", create.firstPin);
        assertEquals("", create.pinTextView.getText().toString());
        typePin(create.pinLockView, "1234");
        assertEquals("1234", prefs.getString("pin_code_key", ""));
        assertEquals("pin_code_key", prefs.getString("current_unlock_mode", ""));
        assertNull(next(create)); // not in setup: it only closes
        assertTrue(create.isFinishing());
    }

    @Test
    public void securityQuestionNeedsThreeCharactersOrAConfirmedSkip() {
        grantAll();
        // With this flag set, saving or skipping goes on to the main screen.
        Intent intent = new Intent(app, CreateSecurityQuestionsActivity.class).putExtra("should_main_activity_key", true);
        CreateSecurityQuestionsActivity question = start(CreateSecurityQuestionsActivity.class, intent);
        // Two characters, one short of the minimum.
        question.answerInput.setText("ab");
        question.saveButton.performClick();
        assertEquals(app.getString(R.string.error_at_least_three_character), ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs.getString("security_answer", ""));

        question.skipButton.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Skipping opens nothing until the dialog is confirmed.
        assertNull(next(question));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the positive button posted.
        ShadowLooper.idleMainLooper();
        assertEquals("skip", prefs.getString("security_answer", ""));
        assertEquals(MainActivity.class.getName(), next(question).getComponent().getClassName());
    }

    @Test
    public void unlockAtLaunch_wrongPinShowsHintAndTakesPhoto_backGoesHome_rightPinOpensMain() throws Exception {
        grantAll();
        addFrontCamera();
        prefs.edit().putString("current_unlock_mode", "pin_code_key").putString("pin_code_key", "2580")
                .putString("security_answer", "blue").putBoolean("take_photo", true).commit();
        Intent intent = splash();
        assertEquals(OverlayValidationActivity.class.getName(), intent.getComponent().getClassName());

        OverlayValidationActivity lock = start(OverlayValidationActivity.class, intent);
        OverlayValidationView view = lock.overlayView;
        assertEquals(View.VISIBLE, view.pinLayout.getVisibility());
        assertEquals(View.GONE, view.patternLockView.getVisibility());
        typePin(view.pinLockView, "1111");
        assertEquals(app.getString(R.string.pin_does_not_match), view.hintText.getText().toString());
        finishPhoto();
        // One wrong PIN stores exactly one photo.
        assertEquals(1, LockPrefs.getInstance(app).getList("saved_photo_key").size());
        assertNull(next(lock));

        // Back sends the user home and leaves the lock screen open.
        lock.onBackPressed();
        assertTrue(next(lock).hasCategory(Intent.CATEGORY_HOME));
        assertFalse(lock.isFinishing());

        typePin(view.pinLockView, "2580");
        assertEquals(MainActivity.class.getName(), next(lock).getComponent().getClassName());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void unlockInPatternMode_hiddenPath_asksForAQuestionFirst_randomKeypad() {
        grantAll();
        // The stored pattern is the diagonal 0, 4, 8, and hide_pattern turns on stealth drawing.
        prefs.edit().putString("current_unlock_mode", "pattern_key").putBoolean("hide_pattern", true)
                .putString("pattern_key", "[{\"k\":0,\"l\":0},{\"k\":1,\"l\":1},{\"k\":2,\"l\":2}]").commit();
        OverlayValidationActivity lock = start(OverlayValidationActivity.class, splash());
        OverlayValidationView view = lock.overlayView;
        assertEquals(View.GONE, view.pinLayout.getVisibility());
        assertTrue((Boolean) ReflectionHelpers.getField(view.patternLockView, "inStealthMode"));
        drawPattern(view.patternLockView, 0, 1, 2);
        assertEquals(app.getString(R.string.pattern_wrong), view.hintText.getText().toString());
        assertNull(next(lock));
        drawPattern(view.patternLockView, 0, 4, 8);
        Intent intent = next(lock);
        // No security answer is stored, so the right pattern leads to the question screen first,
        // carrying the flag to go on to main.
        assertEquals(CreateSecurityQuestionsActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("should_main_activity_key", false));

        prefs.edit().putString("current_unlock_mode", "pin_code_key").putBoolean("random_keyboard", true).commit();
        // Re-applies the theme after the mode switch. The 100 ms advance lets the keypad rebuild.
        view.applyUnlockTheme();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        int[] shown = new int[10];
        // Reads keypad positions 0 to 10. Position 9 is skipped because it holds no digit, which
        // leaves ten digits in screen order.
        for (int i = 0, k = 0; i < 11; i++) {
            if (i != 9) shown[k++] = Integer.parseInt(((TextView) view.pinLockView.getChildAt(i).findViewById(R.id.button)).getText().toString());
        }
        // Shuffled: not the fixed order (a shuffle gives it back once in 10! times).
        assertFalse(Arrays.equals(new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 0}, shown));
        // After sorting, 0 to 9 must each appear exactly once.
        Arrays.sort(shown);
        assertTrue(Arrays.equals(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, shown));
    }

    @Test
    public void forgotPassword_rightAnswerOpensCreationForTheCurrentMode_wrongOneAToast() {
        grantAll();
        prefs.edit().putString("current_unlock_mode", "pin_code_key").putString("pin_code_key", "2580")
                .putInt("security_question", 1).putString("security_answer", "blue").commit();
        OverlayValidationActivity lock = start(OverlayValidationActivity.class, splash());
        assertEquals(View.VISIBLE, lock.overlayView.forgotPasswordView.getVisibility());
        lock.overlayView.forgotPasswordView.performClick();
        Intent intent = next(lock);
        assertEquals(ForgotPasswordActivity.class.getName(), intent.getComponent().getClassName());

        ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class, intent);
        // The question shown is the array entry at the stored index 1.
        assertEquals(app.getResources().getStringArray(R.array.security_questions)[1], forgot.questionView.getText().toString());
        forgot.answerInput.setText("red");
        forgot.confirmButton.performClick();
        assertEquals(app.getString(R.string.error_wrong_answer), ShadowToast.getTextOfLatestToast());
        assertNull(next(forgot));
        forgot.answerInput.setText("blue");
        forgot.confirmButton.performClick();
        intent = next(forgot);
        assertEquals(CreateNewPatternActivity.class.getName(), intent.getComponent().getClassName());
        // Type 2 matches the current PIN mode.
        assertEquals(2, intent.getIntExtra("create_type_key", 0));
    }

    @Test
    public void forgotPasswordIsOfferedOnlyWithARealAnswerOnTheLaunchLock() {
        prefs.edit().putString("current_unlock_mode", "pin_code_key").putString("pin_code_key", "2580")
                .putString("security_answer", "skip").commit();
        // An answer of "skip" hides the link even on the launch lock.
        assertEquals(View.GONE, start(OverlayValidationActivity.class, launchLock()).overlayView.forgotPasswordView.getVisibility());
        prefs.edit().putString("security_answer", "blue").commit();
        // Without the should_main_activity_key flag the link is hidden even with a real answer.
        Intent fromService = new Intent(app, OverlayValidationActivity.class);
        assertEquals(View.GONE, start(OverlayValidationActivity.class, fromService).overlayView.forgotPasswordView.getVisibility());
    }

    static Intent launchLock() {
        return new Intent(app, OverlayValidationActivity.class).putExtra("should_main_activity_key", true);
    }

    @Test
    public void fingerprint_failureTintsRedSwingsAndTakesPhoto_matchUnlocks() throws Exception {
        addFrontCamera();
        prefs.edit().putString("current_unlock_mode", "pin_code_key").putString("pin_code_key", "2580")
                .putString("security_answer", "blue").putBoolean("take_photo", true)
                .putBoolean("enable_fingerprint", true).commit();
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        // The sensor must report hardware and enrolled fingerprints before the icon shows.
        sensor.setIsHardwareDetected(true);
        sensor.setHasEnrolledFingerprints(true);
        OverlayValidationActivity lock = start(OverlayValidationActivity.class, launchLock());
        AppCompatImageView icon = lock.overlayView.fingerprintIcon;
        assertEquals(View.VISIBLE, icon.getVisibility());

        sensor.authenticationFails();
        // A failure tints the icon red.
        assertEquals(new PorterDuffColorFilter(app.getColor(R.color.red), PorterDuff.Mode.SRC_ATOP), icon.getColorFilter());
        finishPhoto();
        assertEquals(1, LockPrefs.getInstance(app).getList("saved_photo_key").size());
        // After a second of animation the icon turns white again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the swing ends: white again
        assertEquals(new PorterDuffColorFilter(app.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP), icon.getColorFilter());
        assertNull(next(lock));

        sensor.authenticationSucceeds();
        assertEquals(MainActivity.class.getName(), next(lock).getComponent().getClassName());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void fingerprintOff_iconHiddenAndNothingListens() {
        prefs.edit().putString("current_unlock_mode", "pin_code_key").putString("pin_code_key", "2580").commit();
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setHasEnrolledFingerprints(true);
        OverlayValidationActivity lock = start(OverlayValidationActivity.class, launchLock());
        assertEquals(View.GONE, lock.overlayView.fingerprintIcon.getVisibility());
        // The shadow throws when no authentication request is pending, which shows nothing is
        // listening.
        assertThrows(IllegalStateException.class, sensor::authenticationFails); // no pending request
    }

    @Test
    public void serviceOverlayListensThroughTheInitializationActivity() {
        prefs.edit().putString("current_unlock_mode", "pin_code_key").putBoolean("enable_fingerprint", true).commit();
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        OverlayValidationView overlay = new OverlayValidationView(app); // as AppLockerService.showOverlay uses it
        boolean[] unlocked = {false};
        overlay.setOverlayClickListener(() -> unlocked[0] = true);
        // An overlay outside an activity starts a helper activity to listen for the fingerprint.
        // create() is enough for that activity to relay a match to the click listener.
        overlay.startFingerprint(true);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(FingerprintInitializationActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(FingerprintInitializationActivity.class, intent).create();
        sensor.authenticationSucceeds();
        assertTrue(unlocked[0]);
    }
}

/*
 * Full-screen unlock view that reads the lock settings, draws either a pattern grid or a PIN pad
 * over a themed background, and reports success through its OverlayListener. The constructor
 * inflates the layout, applies the theme, and wires the pattern, PIN and forgot-password
 * listeners; startFingerprint can add fingerprint unlock on top. Callbacks reach the shared state
 * through two static helpers: notifyUnlocked signals success and releases the reader and camera,
 * and capturePhotoOnFailure takes an intruder photo when enabled. The overlay listener must be set
 * before any unlock can occur.
 */
package app.locker.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.apps.CameraHolder;
import app.apps.FingerprintHelper;
import app.apps.FrontCameraOpener;
import app.apps.PhotoTaker;
import app.helper.AppHelper;
import app.prefs.store.LockPrefs;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.pinlockview.PinLockView;
import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.FingerprintInitializationActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.List;
import java.util.Random;

/**
 * Full-screen overlay that asks user to unlock before
 * accessing a protected app.
 * Supports:
 *  - Pattern & PIN unlock
 *  - Biometrics
 *  - Intruder photo capture
 *  - Themes & stealth mode
 */
public class OverlayValidationView extends ConstraintLayout {

    /**
     * Single callback fired by notifyUnlocked, which the fingerprint success path calls.
     */
    public interface OverlayListener {
        void onUnlock();
    }

    public Context context;
    public LayoutInflater inflater;

    public ConstraintLayout backgroundLayout;
    public PatternLockView patternLockView;
    public PinLockView pinLockView;
    public LinearLayout pinLayout;
    public TextView pinText;
    public AppCompatImageView fingerprintIcon;
    public TextView hintText;
    public TextView forgotPasswordView;
    public AppCompatImageView appIconView;

    /**
     * Shared helper from getInstance; startFingerprint installs a new authentication callback on
     * it each time it runs.
     */
    public FingerprintHelper fingerprintHelper;
    /**
     * Camera wrapper for intruder photos; it is opened and shot by capturePhotoOnFailure and
     * stopped by notifyUnlocked.
     */
    public CameraHolder photoHelper;

    public OverlayListener overlayListener;

    /**
     * Read by applyUnlockTheme; setUninstallHint calls equals on it, and any value other than
     * pattern_key is treated as PIN mode.
     */
    public String unlockMode;
    public List<PatternLockView.Dot> savedPattern;
    public String savedPin;

    public OverlayValidationView(Context context) {
        super(context);
        this.context = context;

        inflater = LayoutInflater.from(context);
        // Inflates with attachToRoot true, so the layout's views become children of this view and
        // the lookups below can find them.
        View root = inflater.inflate(R.layout.overlay_validation, this, true);

        backgroundLayout = root.findViewById(R.id.themeLayoutBG);
        patternLockView = root.findViewById(R.id.patternLockView);
        pinLockView = root.findViewById(R.id.pinLockView);
        pinLayout = root.findViewById(R.id.pinLayout);
        pinText = root.findViewById(R.id.pinText);
        hintText = root.findViewById(R.id.overlayHintText);
        forgotPasswordView = root.findViewById(R.id.forgotPassword);
        appIconView = root.findViewById(R.id.overlayAppIcon);
        fingerprintIcon = root.findViewById(R.id.fingerPrintIcon);

        fingerprintHelper = FingerprintHelper.getInstance(this.context);
        photoHelper = new CameraHolder(this.context);

        // Runs after every view lookup, because it touches the background, pattern, PIN and hint
        // views.
        applyUnlockTheme();

        patternLockView.addPatternLockListener(new PatternUnlockListener(this));
        pinLockView.setPinLockListener(new PinUnlockListener(this));
        forgotPasswordView.setOnClickListener(new ForgotPasswordClickListener(this));
    }

    /* ================= UTIL & HELPERS ================= */

    public static void notifyUnlocked(OverlayValidationView v) {
        // The unlock is reported before the fingerprint reader and camera are released;
        // overlayListener must be set, or this call throws NullPointerException.
        v.overlayListener.onUnlock();
        v.fingerprintHelper.stopAuthentication();
        v.photoHelper.stopCamera();
    }

    public static void capturePhotoOnFailure(OverlayValidationView v) {
        // Does nothing unless take_photo is on, which defaults to off.
        boolean take = LockPrefs.getInstance(v.context).prefs.getBoolean("take_photo", false);
        if (!take) return;

        CameraHolder cam = v.photoHelper;
        // The front camera opens on a background thread and the photo is taken 400 ms later
        // through a Handler on the calling thread's looper, which gives the camera time to open;
        // this method must run on a thread that has a Looper.
        AsyncTask.execute(new FrontCameraOpener(cam));
        new Handler().postDelayed(new PhotoTaker(cam), 400);
    }

    /* ================= THEME & UI ================= */

    public void applyUnlockTheme() {
        // Three background cases: a stored colour (white if missing), a stored picture decoded by
        // AppHelper, or the default gradient for any other value, including empty.
        String type = LockPrefs.getInstance(context).prefs
                .getString("current_unlock_theme", "");

        if (type.equals("color_bg_unlock_theme")) {
            backgroundLayout.setBackgroundColor(
                    LockPrefs.getInstance(context).prefs.getInt("color_bg_unlock_theme", Color.WHITE)
            );
        } else if (type.equals("picture_bg_unlock_theme")) {
            Bitmap bmp = AppHelper.decodeBitmap(
                    LockPrefs.getInstance(context).prefs.getString("picture_bg_unlock_theme", "")
            );
            backgroundLayout.setBackground(new BitmapDrawable(getResources(), bmp));
        } else {
            backgroundLayout.setBackground(
                    ContextCompat.getDrawable(context, R.drawable.bg_gradient_main)
            );
        }

        // Must be assigned before setUninstallHint below, which calls equals on it.
        unlockMode = LockPrefs.getInstance(context).prefs
                .getString("current_unlock_mode", "");

        // Clears earlier input, so reapplying the theme starts from an empty pattern and PIN.
        patternLockView.clearPattern();
        pinLockView.resetPinLockView();
        pinText.setText("");
        hintText.setVisibility(View.VISIBLE);

        setUninstallHint(false);

        if (unlockMode.equals("pattern_key")) {
            hintText.setText(R.string.draw_pattern_to_unlock);
            patternLockView.setVisibility(View.VISIBLE);
            pinLayout.setVisibility(View.GONE);

            boolean stealth = LockPrefs.getInstance(context)
                    .prefs.getBoolean("hide_pattern", false);
            // Stealth mode comes from hide_pattern, which defaults to off.
            patternLockView.setInStealthMode(stealth);

        } else {
            hintText.setText(R.string.enter_pin_to_unlock);
            patternLockView.setVisibility(View.GONE);
            pinLayout.setVisibility(View.VISIBLE);

            boolean random = LockPrefs.getInstance(context)
                    .prefs.getBoolean("random_keyboard", false);

            // Fisher-Yates shuffle: slot i swaps with a random slot from i to n-1. For n = 10,
            // slot 0 picks among 10 keys and slot 9 only keeps itself. Since DEFAULT_KEY_SET itself is changed,
            // later shuffles start from the previous order.
            if (random) {
                // shuffles the keypad's shared default key set in place
                int[] keys = PinLockView.DEFAULT_KEY_SET;
                int n = keys.length;
                Random rnd = new Random();
                // This first random value is discarded.
                rnd.nextInt();
                for (int i = 0; i < n; i++) {
                    int r = i + rnd.nextInt(n - i);
                    int t = keys[r];
                    keys[r] = keys[i];
                    keys[i] = t;
                }
                pinLockView.setCustomKeySet(keys);
            } else {
                // Without randomisation, the pad gets a fresh array in fixed order, 1 to 9 then 0,
                // and DEFAULT_KEY_SET is left untouched.
                pinLockView.setCustomKeySet(new int[]{1,2,3,4,5,6,7,8,9,0});
            }
        }
    }

    /* ================= FINGERPRINT ================= */

    public void startFingerprint(boolean recreate) {
        // Hidden first, so the icon stays hidden whenever fingerprint unlock is off or the
        // platform is below API 23, where FingerprintManager does not exist.
        fingerprintIcon.setVisibility(GONE);

        boolean enabled = LockPrefs.getInstance(context)
                .prefs.getBoolean("enable_fingerprint", false);

        if (!enabled || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;

        fingerprintIcon.setVisibility(VISIBLE);
        fingerprintIcon.setColorFilter(ContextCompat.getColor(context, R.color.white));
        fingerprintIcon.setAlpha(1f);

        // Installed before either branch below, so it is in place before authentication begins on
        // either path.
        fingerprintHelper.authenticationCallback = new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // A hard error greys the icon and dims it to 0.7 alpha, without retrying or taking
                // a photo.
                Log.d("111onAuthError", "code: " + errorCode + ", message: " + errString.toString());
                fingerprintIcon.setColorFilter(ContextCompat.getColor(context, R.color.basicGrey));
                fingerprintIcon.setAlpha(.7f);
            }

            @Override
            public void onAuthenticationFailed() {
                Log.d("111onAuthFailed", "failed");
                // A rejected finger turns the icon red and swings it for 400 ms, with an end
                // callback that is given this overlay, then takes an intruder photo if that is
                // enabled.
                fingerprintIcon.setColorFilter(ContextCompat.getColor(context, R.color.red));
                YoYo.with(Techniques.Swing)
                        .onEnd(new ToolbarIconTintCallback(new AnimationHolder(OverlayValidationView.this)))
                        .duration(400)
                        .playOn(fingerprintIcon);

                capturePhotoOnFailure(OverlayValidationView.this);
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                // Help messages only flash the icon red; no photo is taken.
                Log.d("111onAuthHelp", "code: " + helpCode + ", message: " + helpString.toString());
                fingerprintIcon.setColorFilter(ContextCompat.getColor(context, R.color.red));
                YoYo.with(Techniques.Flash)
                        .onEnd(new ToolbarIconTintResetCallback(new AnimationHolder(OverlayValidationView.this)))
                        .duration(400)
                        .playOn(fingerprintIcon);
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                Log.d("111onAuthSucceeded", "code: " + result.toString());
                // Green tint, then the shared unlock path, which also stops authentication and the
                // camera.
                fingerprintIcon.setColorFilter(ContextCompat.getColor(context, R.color.green));
                notifyUnlocked(OverlayValidationView.this);
            }
        };

        // With recreate set, FingerprintInitializationActivity is launched from the helper's
        // context instead of starting authentication here.
        if (recreate) {
            FingerprintHelper helper = fingerprintHelper;
            Intent intent = new Intent(helper.context, FingerprintInitializationActivity.class);
            // NEW_TASK is required when starting an activity from a non-activity context; the
            // other flags keep the launch out of history, recents and transitions.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY
                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            helper.context.startActivity(intent);
        } else {
            fingerprintHelper.startAuthentication();
        }
    }

    /* ================= SETTERS ================= */

    public void setAppIcon(Drawable icon) {
        // Clearing first makes a repeated Drawable instance count as a change, since
        // ImageView.setImageDrawable skips its update when handed the drawable it already holds.
        appIconView.setImageDrawable(null);
        appIconView.setImageDrawable(icon);
    }

    public void setOverlayClickListener(OverlayListener l) {
        // Must be called before any unlock, since notifyUnlocked calls this listener without a
        // null check.
        overlayListener = l;
    }

    /** Carries the overlay to the fingerprint icon's animation-end callbacks. */
    public static final class AnimationHolder {
        public final OverlayValidationView view;

        public AnimationHolder(OverlayValidationView view) {
            this.view = view;
        }
    }


    /**
     * Chooses delete or unlock wording for the current mode; true in PIN mode gives
     * enter_pin_to_delete, and false gives the normal unlock hint.
     */
    public void setUninstallHint(boolean state) {
        if (state) {
            if (unlockMode.equals("pattern_key")) {
                hintText.setText(R.string.draw_pattern_to_delete);
            } else {
                hintText.setText(R.string.enter_pin_to_delete);
            }
        } else {
            if (unlockMode.equals("pattern_key")) {
                hintText.setText(R.string.draw_pattern_to_unlock);
            } else {
                hintText.setText(R.string.enter_pin_to_unlock);
            }
        }
    }
}

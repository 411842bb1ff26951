package app.apps;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * One shared fingerprint session. The overlay sets authenticationCallback before each start;
 * startAuthentication listens with it until a result, stopAuthentication or cancel.
 */
public class FingerprintHelper {
    /**
     * Shared instance, null until the first getInstance call; every overlay and activity uses this
     * one, so they share one callback and one session.
     */
    public static FingerprintHelper instance;

    public final Context context;
    public FingerprintManager.AuthenticationCallback authenticationCallback;
    public CancellationSignal cancellationSignal;

    public FingerprintHelper(Context context) {
        this.context = context;
    }

    /**
     * Lazily creates one shared instance on the application context; later calls ignore the
     * context passed in.
     */
    public static FingerprintHelper getInstance(Context context) {
        if (instance == null)
            instance = new FingerprintHelper(context.getApplicationContext());

        return instance;
    }

    /**
     * True when the device has fingerprint hardware. FingerprintManager exists from API 23 only.
     */
    public boolean isFingerprintAvailable() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false;
        FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        return manager != null && manager.isHardwareDetected();
    }

    /**
     * Starts listening with the current callback; a session still running is cancelled first. Does
     * nothing without hardware or without a callback.
     */
    public void startAuthentication() {
        if (!isFingerprintAvailable() || authenticationCallback == null) return;
        // Ends a session still running before a new one starts, so only one signal listens at a
        // time and the old one cannot deliver a second result.
        stopAuthentication();
        FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        // A cancelled signal cannot be reused, so every session gets a new one.
        cancellationSignal = new CancellationSignal();
        // No crypto object and no flags, so a match only reports success and unlocks no key; the
        // null handler delivers the callback on the main looper.
        manager.authenticate(null, cancellationSignal, 0, authenticationCallback, null);
    }

    /**
     * Does nothing when no session runs. The callback stays set, so a later startAuthentication
     * listens again with it.
     */
    public void stopAuthentication() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    /**
     * Stops listening and drops the callback, so nothing reaches the overlay that was left.
     */
    public void cancel() {
        stopAuthentication();
        authenticationCallback = null;
    }
}

/*
 * Receives PIN pad events for the overlay lock screen and mirrors typed digits into pinText. A
 * complete PIN is compared with the one saved under pin_code_key. A match unlocks through the lock
 * screen; a mismatch resets the pad, clears the text, shakes the pad and calls the failure hook.
 */
package app.locker.ui;

import app.pinlock.ui.PinEventListener;
import app.prefs.store.LockPrefs;

import com.app.protector.locker.pro.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

/**
 * PinUnlockListener handles PIN input events during overlay validation.
 */
public class PinUnlockListener implements PinEventListener {

    public final OverlayValidationView lockScreen;

    public PinUnlockListener(OverlayValidationView lockScreen) {
        this.lockScreen = lockScreen;
    }

    @Override
    public void onPinProgress(int pinLength, String intermediatePin) {
        lockScreen.pinText.setText(intermediatePin);
        lockScreen.hintText.setText(R.string.enter_pin_to_unlock);
    }

    @Override
    public void onPinCleared() {
        lockScreen.pinText.setText("");
    }

    @Override
    public void onPinComplete(String pin) {
        lockScreen.pinText.setText(pin);
        LockPrefs lockPrefs = LockPrefs.getInstance(lockScreen.context);
        // Read again on each completion; an empty saved value matches only an empty entry.
        lockScreen.savedPin = lockPrefs.prefs.getString("pin_code_key", "");
        if (lockScreen.savedPin.equals(pin)) {
            // Correct PIN entered
            OverlayValidationView.notifyUnlocked(lockScreen);
        } else {
            // Wrong PIN entered
            lockScreen.hintText.setText(R.string.pin_does_not_match);
            // Resets the pad's own entry so the next digit starts a new PIN instead of extending
            // the wrong one.
            lockScreen.pinLockView.resetPinLockView();
            lockScreen.pinText.setText("");
            YoYo.with(Techniques.Shake).duration(600).playOn(lockScreen.pinLockView);
            OverlayValidationView.capturePhotoOnFailure(lockScreen);
        }
    }
}

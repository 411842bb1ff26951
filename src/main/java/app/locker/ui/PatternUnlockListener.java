/*
 * Checks a drawn unlock pattern against the pattern saved in preferences for the overlay lock
 * screen. The pattern view calls onStart and onReset to show the draw prompt, and calls onComplete
 * to run the comparison. A match tells the lock screen to unlock; a mismatch shows an error,
 * shakes the view and calls the lock screen's capturePhotoOnFailure hook. The listener keeps no
 * state of its own and writes only to the lock screen's savedPattern, hintText and
 * patternLockView.
 */
package app.locker.ui;

import com.andrognito.patternlockview.PatternLockView;
import com.app.protector.locker.pro.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.apps.AppUtils;
import app.patternlock.listener.PatternCallback;
import app.prefs.store.LockPrefs;
import app.prefs.store.PatternListType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * PatternUnlockListener handles pattern lock input during overlay validation.
 */
public class PatternUnlockListener implements PatternCallback {

    public final OverlayValidationView lockScreen;

    public PatternUnlockListener(OverlayValidationView lockScreen) {
        this.lockScreen = lockScreen;
    }

    @Override
    public void onStart() {
        lockScreen.hintText.setText(R.string.draw_pattern_to_unlock);
    }

    @Override
    public void onReset() {
        lockScreen.hintText.setText(R.string.draw_pattern_to_unlock);
    }

    @Override
    public void onProgress(List<PatternLockView.Dot> progressPattern) {
        // No action needed on progress - pattern is still being drawn
    }

    @Override
    public void onComplete(List<PatternLockView.Dot> pattern) {
        LockPrefs lockPrefs = LockPrefs.getInstance(lockScreen.context);
        // An empty default means no pattern is stored, which becomes an empty list below and so
        // skips the comparison.
        String patternJSON = lockPrefs.prefs.getString("pattern_key", "");
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        Gson gson = gsonBuilder.create();
        Type patternType = new PatternListType(lockPrefs).getType();
        // The saved JSON is read and parsed again on every completed drawing, so the check always
        // uses the current preference value.
        lockScreen.savedPattern = patternJSON.isEmpty() ? new ArrayList<>() : (List) gson.fromJson(patternJSON, patternType);

        // Single-dot drawings and a missing saved pattern are ignored silently, with no hint or
        // animation. For example, touching one dot gives a size of 1 and nothing happens.
        if (pattern.size() > 1 && !lockScreen.savedPattern.isEmpty()) {
            if (AppUtils.samePattern(lockScreen.savedPattern, pattern)) {
                // Correct pattern entered
                lockScreen.patternLockView.setViewMode(0);
                OverlayValidationView.notifyUnlocked(lockScreen);
            } else {
                // Wrong pattern entered
                lockScreen.hintText.setText(R.string.pattern_wrong);
                lockScreen.patternLockView.setViewMode(2);
                YoYo.with(Techniques.Shake).duration(600).playOn(lockScreen.patternLockView);
                // Reached only for a wrong pattern of at least two dots, never for ignored input.
                OverlayValidationView.capturePhotoOnFailure(lockScreen);
            }
        }
    }
}

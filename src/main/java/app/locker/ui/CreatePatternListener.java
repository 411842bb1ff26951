/*
 * Drives the two-step pattern creation on CreateNewPatternActivity. The first pattern drawn is
 * stored in the activity's firstPattern list, and the second must match it before the code is
 * saved under "pattern_key". That list is state owned by the activity, and whether it is empty
 * decides which step a completed pattern belongs to.
 */
package app.locker.ui;

import com.andrognito.patternlockview.PatternLockView;
import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.CreateNewPatternActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.apps.AppUtils;
import app.patternlock.listener.PatternCallback;

import java.util.List;

public class CreatePatternListener implements PatternCallback {
    public final CreateNewPatternActivity activity;

    @Override
    public void onStart() {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onComplete(final List<PatternLockView.Dot> pattern) {
        // Patterns of a single dot are ignored entirely: nothing is stored, cleared or animated.
        if (pattern.size() > 1) {
            if (this.activity.firstPattern.isEmpty()) {
                // The pattern is copied from the view's current pattern rather than from the
                // callback list, and the view is then cleared so the user can draw again.
                this.activity.firstPattern.addAll(this.activity.patternLockView.getPattern());
                this.activity.patternLockView.clearPattern();
                this.activity.titleView.setText(this.activity.getString(R.string.redraw_pattern_title));
            }
            else if (AppUtils.samePattern(this.activity.firstPattern, pattern)) {
                this.activity.patternLockView.setViewMode(0);
                CreateNewPatternActivity.saveCode(this.activity, "pattern_key");
            }
            else {
                // On a mismatch the first pattern stays stored, so the next drawing is compared
                // with it again. The view is switched to mode 2 and shaken for 600 ms.
                this.activity.patternLockView.setViewMode(2);
                YoYo.with(Techniques.Shake).duration(600L).playOn(this.activity.patternLockView);
            }
        }
    }

    @Override
    public void onProgress(final List<PatternLockView.Dot> list) {
    }

    public CreatePatternListener(final CreateNewPatternActivity activity) {
        this.activity = activity;
    }
}

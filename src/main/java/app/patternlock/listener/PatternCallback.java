package app.patternlock.listener;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

/**
 * Listener for pattern lock events.
 */
public interface PatternCallback {

    void onStart();

    void onProgress(List<PatternLockView.c_2> progressPattern);

    void onComplete(List<PatternLockView.c_2> pattern);

    void onReset();
}

/*
 * Callback interface a pattern lock view uses to report that a drawing started, grew, completed or
 * was reset.
 */
package app.patternlock.listener;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

/**
 * Listener for pattern lock events.
 */
public interface PatternCallback {

    void onStart();

    void onProgress(List<PatternLockView.Dot> progressPattern);

    void onComplete(List<PatternLockView.Dot> pattern);

    void onReset();
}

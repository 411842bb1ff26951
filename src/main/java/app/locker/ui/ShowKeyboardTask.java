/*
 * Runnable that asks the input method manager to show the soft keyboard for whichever view
 * currently holds focus within the given view, with no flags.
 */
package app.locker.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.app.protector.locker.pro.activities.MainActivity;

public final class ShowKeyboardTask implements Runnable {
    public final MainActivity activity;
    public final View view;

    @Override
    public final void run() {
        ((InputMethodManager) activity.getSystemService("input_method")).showSoftInput(view.findFocus(), 0);
    }

    public ShowKeyboardTask(final MainActivity mainActivity, final View view) {
        this.activity = mainActivity;
        this.view = view;
    }
}

/*
 * Focus listener for MainActivity. When a view gains focus, it schedules ShowKeyboardTask for that
 * view 200 ms later; losing focus does nothing.
 */
package app.locker.ui;

import android.view.View;

import com.app.protector.locker.pro.activities.MainActivity;

import java.util.Objects;

public final class FocusShowKeyboardListener implements View.OnFocusChangeListener {
    public final MainActivity activity;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        final MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        if (hasFocus) {
            // The delay lets focus settle before the keyboard is requested for whichever child of
            // the view holds focus at that time.
            view.postDelayed(new ShowKeyboardTask(mainActivity, view), 200L);
        }
    }

    public FocusShowKeyboardListener(final MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}

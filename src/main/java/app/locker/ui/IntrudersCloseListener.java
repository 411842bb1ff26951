/*
 * Closes the intruders screen on a click by finishing the activity, so the previous screen in the
 * task shows again.
 */
package app.locker.ui;

import android.view.View;

import com.app.protector.locker.pro.activities.IntrudersActivity;

public final class IntrudersCloseListener implements View.OnClickListener {
    public final IntrudersActivity activity;

    public IntrudersCloseListener(IntrudersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}

/*
 * Runnable that shows the intruders screen's empty view when its intruders list has no entries and
 * hides it otherwise, using GONE so it takes no layout space. It touches a view, so it must run on
 * the UI thread.
 */
package app.locker.ui;

import android.view.View;

import com.app.protector.locker.pro.activities.IntrudersActivity;

public final class IntrudersEmptyViewUpdater implements Runnable {
    public final IntrudersActivity activity;

    public IntrudersEmptyViewUpdater(IntrudersActivity intrudersActivity) {
        this.activity=intrudersActivity;
    }

    @Override
    public final void run() {
        IntrudersActivity intrudersActivity = this.activity;
        intrudersActivity.emptyView.setVisibility(intrudersActivity.intruders.isEmpty() ? View.VISIBLE : View.GONE);
    }
}

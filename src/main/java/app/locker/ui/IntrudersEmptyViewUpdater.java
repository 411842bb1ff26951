package app.locker.ui;

import com.app.protector.locker.pro.activities.IntrudersActivity;

/**
 * Shows the empty view only when the intruders list has no entries.
 */
public final class IntrudersEmptyViewUpdater implements Runnable {
    public final IntrudersActivity activity;

    public IntrudersEmptyViewUpdater(IntrudersActivity intrudersActivity) {
        this.activity=intrudersActivity;
    }

    @Override
    public final void run() {
        IntrudersActivity intrudersActivity = this.activity;
        // 0 is View.VISIBLE and 8 is View.GONE.
        intrudersActivity.emptyView.setVisibility(intrudersActivity.intruders.isEmpty() ? 0 : 8);
    }
}

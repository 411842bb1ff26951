/*
 * Runnable that shows a toast from a string resource id, long or short by showLong;
 * AppUtils.showToast posts it to the main looper so it runs on the UI thread.
 */
package app.apps;

import android.content.Context;
import android.widget.Toast;

public final class ToastResourceRunnable implements Runnable {
    public final Context context;

    public final int resId;

    public final boolean showLong;

    public ToastResourceRunnable(Context context, int resId, boolean showLong) {
        this.context = context;
        this.resId = resId;
        this.showLong = showLong;
    }

    @Override
    public final void run() {
        Toast.makeText(context, resId, this.showLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}

/*
 * Runnable that shows a toast with literal message text, long when showLong is true and short
 * otherwise, meant to be posted to a thread with a looper.
 */
package app.apps;

import android.content.Context;
import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    public final Context context;

    public final String message;

    public final boolean showLong;

    public ToastRunnable(Context context, String message, boolean showLong) {
        this.context = context;
        this.message = message;
        this.showLong = showLong;
    }

    @Override
    public final void run() {
        Toast.makeText(context, message, this.showLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}

/*
 * Dialog button listener that does nothing; INSTANCE lets callers share one object while the
 * dialog's own button handling still closes it.
 */
package app.apps;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    public NoOpClickListener() {}

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}

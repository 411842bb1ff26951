/*
 * Handles the cancel button on the new-app overlay. It refreshes the app list, then detaches the
 * overlay from the window manager that the close listener's receiver holds.
 */
package app.locker.dialog;

import android.view.View;

import app.apps.AppListCache;
import app.quatavik.OverlayCloseListener;
import app.quatavik.PackageChangeReceiver;

public final class CancelClickListener implements View.OnClickListener {
    public final NewAppInstalledView dialog;

    @Override
    public final void onClick(View it) {
        AppListCache.refreshApps(dialog.context, true);

        // Remove the overlay view if it is still attached
        OverlayCloseListener closeListener = (OverlayCloseListener) dialog.shouldCloseListener;
        PackageChangeReceiver receiver = closeListener.receiver;
        NewAppInstalledView overlayView = closeListener.view;
        // The isViewShown guard stops a second removal of a view that is no longer attached, which
        // WindowManager rejects.
        if (receiver.isViewShown) {
            receiver.windowManager.removeViewImmediate(overlayView);
            receiver.isViewShown = false;
        }
    }

    public CancelClickListener(NewAppInstalledView dialog) {
        this.dialog = dialog;
    }
}

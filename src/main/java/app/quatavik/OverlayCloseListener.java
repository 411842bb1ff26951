/*
 * Close listener that PackageChangeReceiver attaches to the overlay it adds, holding both the
 * receiver and that overlay view.
 */
package app.quatavik;

import app.locker.dialog.NewAppInstalledView;

public final class OverlayCloseListener implements app.locker.dialog.NewAppInstalledView.ShouldCloseListener {
    public final PackageChangeReceiver receiver;

    public final NewAppInstalledView view;

    public OverlayCloseListener(PackageChangeReceiver receiver, NewAppInstalledView overlay) {
        this.receiver = receiver;
        this.view = overlay;
    }
}

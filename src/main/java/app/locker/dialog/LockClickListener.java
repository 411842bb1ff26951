/*
 * Handles the lock button on the new-app overlay. It adds the app's package name to the
 * "app_package_key" list, shows a toast, refreshes the app list and removes the overlay the same
 * way the cancel button does.
 */
package app.locker.dialog;

import android.view.View;
import android.widget.Toast;

import app.apps.AppInfo;
import app.apps.AppListCache;
import app.quatavik.OverlayCloseListener;
import app.quatavik.PackageChangeReceiver;
import app.prefs.store.LockPrefs;

import app.util.PrefsUtils;

import com.app.protector.locker.pro.R;

public final class LockClickListener implements View.OnClickListener {
    public final NewAppInstalledView dialog;
    /**
     * The app whose lock button was tapped; set once by NewAppInstalledView.setAppInfo.
     */
    public final AppInfo appInfo;

    @Override
    public final void onClick(View it) {
        AppInfo info = this.appInfo;

        LockPrefs.getInstance(dialog.context).addToList("app_package_key", info.packageName);
        // The message reads as the quoted app name followed by the localized suffix.
        Toast.makeText(dialog.context, PrefsUtils.newBuilder("\"").append(info.appName).append("\" ").append(dialog.context.getString(R.string.app_has_been_locked)).toString(), Toast.LENGTH_LONG).show();

        AppListCache.refreshApps(dialog.context, true);

        // Remove the overlay view if it is still attached
        OverlayCloseListener closeListener = (OverlayCloseListener) dialog.shouldCloseListener;
        PackageChangeReceiver receiver = closeListener.receiver;
        NewAppInstalledView overlayView = closeListener.view;
        // The flag is cleared after removal, so a later tap on either button does not remove the
        // view again.
        if (receiver.isViewShown) {
            receiver.windowManager.removeViewImmediate(overlayView);
            receiver.isViewShown = false;
        }
    }

    public LockClickListener(NewAppInstalledView dialog, AppInfo appInfo) {
        this.dialog = dialog;
        this.appInfo = appInfo;
    }
}

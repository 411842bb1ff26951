/*
 * Foreground service that draws a lock overlay over other apps. onCreate builds the overlay view
 * with its click and key listeners and registers one receiver for the stop_service_pro broadcast
 * and another for package installs and removals. It then posts an ongoing notification on Android
 * O and later and starts an AppMonitorTimer built with this service. The static showOverlay and
 * hideOverlay take the service and toggle the overlay, with overlayVisible making repeated calls
 * do nothing. The stop receiver cancels the timer and stops the service, and onDestroy unregisters
 * both receivers.
 */
package com.app.protector.locker.pro.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.apps.AppInfo;
import app.apps.AppListCache;
import app.apps.AppUtils;
import app.quatavik.PackageChangeReceiver;
import app.locker.ui.OverlayValidationView;
import app.overlay.AppMonitorTimer;
import app.overlay.KeyLogger;
import app.overlay.LockMatchCallback;
import app.overlay.OverlayHideCallback;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.SplashActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

/**
 * A service that shows the lock overlay over locked apps.
 */
public class AppLockerService extends Service {
    // Details of the most recent locked app.
    public static final int defaultCode = 0;
    /**
     * Starts empty and is not read or written anywhere else in this class.
     */
    public String pendingPackage = "";
    /**
     * showOverlay looks up this package's icon, first in the cached app list and then through the
     * package manager.
     */
    public String lockedPackageName;

    public StopServiceReceiver stopReceiver;
    public PackageChangeReceiver packageReceiver;

    // Overlay info
    public boolean overlayVisible = false;
    public OverlayValidationView overlayView;
    public WindowManager windowManager;
    public CountDownTimer overlayTimer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        overlayView = new OverlayValidationView(this);

        // Register the receiver that stops this service.
        stopReceiver = new StopServiceReceiver();
        IntentFilter stopFilter = new IntentFilter();
        stopFilter.addAction("stop_service_pro");
        // RECEIVER_NOT_EXPORTED means only broadcasts sent by this app can reach the stop
        // receiver.
        ContextCompat.registerReceiver(this, stopReceiver, stopFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // Register the receiver to monitor whether some app installed or uninstalled.
        packageReceiver = new PackageChangeReceiver(windowManager);
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package added and removed broadcasts carry a package: URI, so without this data scheme
        // the filter would match neither action.
        packageFilter.addDataScheme("package");
        registerReceiver(packageReceiver, packageFilter);

        // Sets the focus for the overlay
        overlayView.setFocusableInTouchMode(true);
        // The overlay takes focus so that key events go to the KeyLogger listener set below.
        overlayView.requestFocus();

        overlayView.setOverlayClickListener(new LockMatchCallback(this));

        overlayView.setOnKeyListener(new KeyLogger(this));

        Intent splashIntent = new Intent(this, SplashActivity.class);
        splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent
                .getActivity(this, 101, splashIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        // Below Android O, no channel is created and startForeground is not called, so the service
        // runs without a notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "app_lock_channel_01";
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "App lock background task", NotificationManager.IMPORTANCE_DEFAULT);

            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            Notification notification = notificationBuilder.setOngoing(true)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(getString(R.string.protecting_your_privacy))
                    .setSmallIcon(R.drawable.app_notification_icon)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setContentIntent(pendingIntent)
                    .build();
            // startForeground needs a nonzero id, and calling it here in onCreate keeps the
            // service in the foreground from the start.
            startForeground(12547897, notification);
        }

        // Start the monitor timer.
        overlayTimer = new AppMonitorTimer(this, 100, 100);
        overlayTimer.start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY makes the system recreate the service after it is killed, calling this
        // again with a null intent, which the code ignores.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Toast.makeText(this, " onDestroy onTaskRemoved", Toast.LENGTH_LONG)
                .show();
        // These unregister calls balance the two registrations in onCreate; unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        unregisterReceiver(stopReceiver);
        unregisterReceiver(packageReceiver);
    }

    public class StopServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The null check guards against intents without an action, though the filter only lets
            // stop_service_pro through.
            if (action != null && action.equals("stop_service_pro")) {
                // The timer is cancelled before stopSelf, so it stops ticking once the service is
                // asked to stop.
                overlayTimer.cancel();
                stopSelf();
                Log.d("QQQ", "AppLock has been stoopped");
            }
        }
    }

    public static void hideOverlay(AppLockerService service) {
        // Clearing the flag before the 100 ms fade means a second call during the fade does
        // nothing. OverlayHideCallback runs when the fade ends.
        if (service.overlayVisible) {
            service.overlayVisible = false;

            service.overlayView.fingerprintHelper.stopAuthentication();
            YoYo.with(Techniques.FadeOut).duration(100).onEnd(new OverlayHideCallback(service)).playOn(service.overlayView);
        }
    }

    public static void showOverlay(AppLockerService service, boolean isForceStop) {
        if (!service.overlayVisible) {
            try {
                // A non-null window token means the view is still attached. Removing it first
                // avoids adding the same view twice, and an IllegalArgumentException from a view
                // the window manager does not know is logged and skipped.
                if (service.overlayView.getWindowToken() != null) {
                    service.windowManager.removeView(service.overlayView);
                }
            } catch (IllegalArgumentException ie) {
                Log.e("windowManager", "showOverlay exception: " + ie.getMessage());
            }
            // Monitoring pauses while the overlay is on screen.
            service.overlayTimer.cancel();

            // Icon Select

            Drawable selectedIcon = null;

            // A force-stop overlay shows the key setting icon and does not start fingerprint
            // authentication. Otherwise the locked app's icon is looked up, first in the cache and
            // then through the package manager.
            if (!isForceStop) {
                for (AppInfo ai : AppListCache.allApps) {
                    if (ai.packageName.equals(service.lockedPackageName)) {
                        selectedIcon = ai.icon;
                        break;
                    }
                }

                // Fetch Icon it's null not found in cache
                if (selectedIcon == null) {
                    try {
                        // If the package cannot be resolved, or lockedPackageName is null, the
                        // exception is swallowed and the icon stays null.
                        selectedIcon = service.getPackageManager().getApplicationIcon(service.lockedPackageName);
                    } catch (Exception ignore) {
                    }
                }

                service.overlayView.startFingerprint(true);
            } else {
                selectedIcon = ContextCompat.getDrawable(service, R.drawable.key_setting_icon);
            }

            // Configure Icon and Theme
            service.overlayView.setAppIcon(selectedIcon);
            service.overlayView.applyUnlockTheme();

            // The view is attached with the layout parameters from AppUtils.overlayLayoutParams.
            service.windowManager.addView(service.overlayView, AppUtils.overlayLayoutParams());
            // The flag is set only after addView returns, so if addView throws, overlayVisible
            // stays false and a later call will try again.
            service.overlayVisible = true;

            // The fade-in takes 200 ms, twice as long as the fade-out in hideOverlay.
            YoYo.with(Techniques.FadeIn).duration(200).playOn(service.overlayView);

            System.currentTimeMillis();
        }
    }
}

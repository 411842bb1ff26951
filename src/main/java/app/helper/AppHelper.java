package app.helper;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.prefs.store.LockPrefs;

import com.app.protector.locker.pro.activities.PermissionsActivity;
import com.app.protector.locker.pro.services.AppLockServiceRestarter;
import com.app.protector.locker.pro.services.AppLockerService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

/**
 * Service start and stop, the permission checks of the setup screen, and file share, open and
 * restore through the app's FileProvider.
 */
public final class AppHelper {
    public static final String AUTHORITY = "com.app.protector.locker.pro.provider";
    /**
     * Fixed id, so scheduling again replaces the pending restarter job instead of adding a second
     * one.
     */
    public static final int RESTARTER_JOB_ID = 1001;

    public static void startAppLockService(Context context) {
        startAppLockService(context, null);
    }

    /**
     * Starts AppLockerService (in the foreground from Android O, as the service itself calls
     * startForeground there) and schedules AppLockServiceRestarter to start it again if it dies.
     * A null intent starts the service with a plain one.
     */
    public static void startAppLockService(Context context, Intent intent) {
        if (intent == null)
            intent = new Intent(context, AppLockerService.class);
        // From O a background app may not start a plain service, and a service started this way
        // must call startForeground within a few seconds or the app is stopped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            context.startForegroundService(intent);
        else
            context.startService(intent);

        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        scheduler.schedule(new JobInfo.Builder(RESTARTER_JOB_ID, new ComponentName(context, AppLockServiceRestarter.class))
                .setPeriodic(15 * 60 * 1000L)
                .setPersisted(true)
                .build());
    }

    /**
     * Only stops the service; the restarter job scheduled by startAppLockService stays scheduled.
     */
    public static void stopAppLockService(Context context) {
        context.stopService(new Intent(context, AppLockerService.class));
    }

    public static boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // From O this lists only the caller's own services, and AppLockerService belongs to this
        // app, so the check still works.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (AppLockerService.class.getName().equals(info.service.getClassName()))
                return true;
        }
        return false;
    }

    /**
     * Sends the user back to the permissions screen when one of the permissions the lock needs was
     * taken away.
     */
    public static void requestAppLockPermissions(Activity activity) {
        if (!hasAllPermissions(activity))
            activity.startActivity(new Intent(activity, PermissionsActivity.class));
    }

    public static boolean hasUsageAccess(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Only MODE_ALLOWED counts. MODE_DEFAULT, the state before the user touches the setting,
        // is taken as not granted.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean hasOverlayPermission(Context context) {
        // Below M the overlay permission is granted at install.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * Autostart counts as granted once both steps of AutostartPermissionDialog ("auto" and
     * "extra") are recorded in the "autostart_xiaomi" preference string.
     */
    public static boolean isAutostartEnabled(Context context) {
        String flags = LockPrefs.getInstance(context).prefs.getString("autostart_xiaomi", "");
        // contains() is used, so the order and separators do not matter: "auto,extra" and
        // "extraauto" both pass, and "auto" alone does not.
        return flags.contains("auto") && flags.contains("extra");
    }

    public static boolean hasAllPermissions(Context context) {
        return hasUsageAccess(context) && hasOverlayPermission(context) && isAutostartEnabled(context);
    }

    /**
     * Shares the file at path; its MIME type is guessed from name.
     */
    public static void shareFile(Context context, String name, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType(name));
        // getUriForFile throws IllegalArgumentException for a file outside the paths configured
        // for this provider.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, AUTHORITY, new File(path)));
        // Lets the receiving app read this one content URI without any storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // NEW_TASK lets a non-activity context, such as the service or the application, start the
        // chooser.
        context.startActivity(Intent.createChooser(intent, name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void openFile(Context context, String path) {
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType(path));
        // Read grant for the viewer; NEW_TASK for callers that are not activities.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Copies the vault file at mediaPath back to directory (relative to the external storage root,
     * or absolute, as UriPathResolver.folderName gives it) under fileName, and with scan announces the restored file to the media scanner. The callers
     * delete the vault copy themselves once this returns true; false means nothing was restored.
     */
    public static boolean moveMedia(Context context, String fileName, String mediaPath, String directory, boolean scan) {
        // "DCIM/Camera/" becomes a folder under external storage, while "/data/x/" is used as is.
        File folder = directory.startsWith("/") ? new File(directory) : new File(Environment.getExternalStorageDirectory(), directory);
        File target = new File(folder, fileName);
        // The result of mkdirs is ignored. A folder that cannot be made shows up as the
        // FileOutputStream failure below, which returns false.
        folder.mkdirs();
        // An existing file of the same name in the folder is overwritten.
        try (InputStream in = new FileInputStream(mediaPath); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0)
                out.write(buffer, 0, length);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        if (scan)
            MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, null, null);
        return true;
    }

    public static Bitmap decodeBitmap(String path) {
        // Null when the file is missing or cannot be decoded as an image.
        return BitmapFactory.decodeFile(path);
    }

    public static void showMessage(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static String mimeType(String name) {
        String type = URLConnection.guessContentTypeFromName(name);
        return type != null ? type : "*/*";
    }
}

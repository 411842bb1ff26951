/*
 * Static helpers used by dialogs, activities and receivers: unlock pattern comparison, a problem
 * report sender with a dialog fallback, locale and theme lookups, full-screen overlay window
 * parameters and a main-thread toast. Apart from the static back-press timestamp, nothing is kept
 * between calls, and each helper takes the context it needs as an argument.
 */
package app.apps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.TypedValue;
import android.view.WindowManager;
import androidx.appcompat.app.AlertDialog;

import com.andrognito.patternlockview.PatternLockView;
import com.app.protector.locker.pro.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.prefs.store.LockPrefs;

@SuppressWarnings("unchecked")
public class AppUtils {
    /**
     * Patterns match only when both are non-empty, equally long and hold the same dots in the same
     * order, so a reversed pattern returns false.
     */
    public static boolean samePattern(List<PatternLockView.Dot> p1, List<PatternLockView.Dot> p2) {
        if (p1.isEmpty() || p2.isEmpty() || p1.size() != p2.size()) {
            return false;
        }
        List<Integer> c1 = new ArrayList<>();
        List<Integer> c2 = new ArrayList<>();

        for (PatternLockView.Dot cell : p1) {
            // Each dot is folded into one integer from its two fields, scaled by DOT_COUNT, so
            // patterns built from separate Dot objects compare as plain integer lists.
            c1.add(cell.k * PatternLockView.DOT_COUNT + cell.l);
        }
        for (PatternLockView.Dot cell : p2) {
            c2.add(cell.k * PatternLockView.DOT_COUNT + cell.l);
        }
        return c1.equals(c2);
    }


    public static void sendProblemReport(Context context) {

        // Subject timestamp, day first, with lowercase hh giving a 12-hour hour field.
        String dateString = DateFormat.format("dd_MM_yyyy_hh_mm", new Date()).toString();

        String versionName = "N/A", versionCode = "0";
        // If the package lookup fails, the report still goes out with the fallback values N/A and
        // 0.
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            versionCode = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The leading blank lines keep the device details below the point where the user starts
        // typing.
        String message = "\n\n\n\n\n\n" +
                "--------------\n" +
                "Version name: " + versionName + "\n" +
                "Version code: " + versionCode + "\n" +
                "Model: " + Build.MODEL + "\n" +
                "Manufacturer: " + Build.MANUFACTURER + "\n" +
                "Brand: " + Build.BRAND + "\n" +
                "Android version: " + Build.VERSION.SDK_INT + "\n";

        try {
            // ACTION_SENDTO with a bare mailto URI limits the chooser to apps that handle email.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Report a problem (" + dateString + ")");
            emailIntent.putExtra(Intent.EXTRA_TEXT, message);
            context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.report_problem)));
        } catch (Exception e) {
            // When no app takes the intent or starting it fails for any reason, the address is
            // shown in a plain dialog instead.
            String email = context.getString(R.string.please_email_us) + ":\n\n" + "support@mail.example";

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.report_problem);
            builder.setMessage(email);
            builder.setNegativeButton(R.string.ok, null);
            builder.show();
        }
    }


    public static void applyLanguage(Activity activity) {
        String lang = LockPrefs.getInstance(activity).prefs.getString("language", "");
        if (lang == null) {
            // Picks the device language if it appears in the supported codes, otherwise the first
            // code in that array.
            String[] languages = activity.getResources().getStringArray(R.array.languages_codes);
            String curLang = languages[0];
            String deviceLang = Locale.getDefault().getLanguage();

            for (String language : languages) {
                if (language.equals(deviceLang)) {
                    curLang = deviceLang;
                    break;
                }
            }
            lang = curLang;
        }

        if (lang != null && !lang.equals("")) {
            try {
                // Setting the process default as well as the activity resources makes later
                // Locale.getDefault calls report the same language.
                Locale locale = new Locale(lang);
                Locale.setDefault(locale);
                Resources resources = activity.getResources();
                Configuration config = resources.getConfiguration();
                config.setLocale(locale);
                // Text already on screen keeps its old language; only resources read after this
                // call use the new locale.
                resources.updateConfiguration(config, resources.getDisplayMetrics());
            } catch (Exception e) {
                Log.d("LANG_ERR", "Failed to set lang: '" + lang + "', error message: " + e.getMessage());
            }
        }
    }

    /**
     * Returns the resolved value's raw data with references followed, such as a color; for an
     * attribute the theme lacks, data stays at its default of 0.
     */
    public static int resolveThemeAttr(Context context, int attrId) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(attrId, typedValue, true);
        return typedValue.data;
    }

    public static long lastBackPressTime = 0L;
    public static WindowManager.LayoutParams overlayLayoutParams() {
        int windowType = 0;
        // From API 26 apps can only add TYPE_APPLICATION_OVERLAY windows; earlier releases use the
        // system alert type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        // The window fills the screen, reports touches outside it and never takes key focus, and
        // the translucent format lets content beneath show through.
        WindowManager.LayoutParams layoutParams =
                new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        windowType,
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT);
        // The overlay stays in portrait whatever the device rotation.
        layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        return layoutParams;
    }

    /**
     * Display Toast message on ui thread.
     */
    public static void showToast(Context context, int messageId, boolean isLongDuration) {
        // Posting to the main looper lets background threads call this, since a toast needs a
        // looper thread.
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new ToastResourceRunnable(context, messageId, isLongDuration));
    }
}

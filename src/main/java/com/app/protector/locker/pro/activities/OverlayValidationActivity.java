/*
 * Shows a full-screen unlock overlay. It reads two extras from the launching intent, builds an
 * OverlayValidationView inside a frame layout, sets the locked app's icon and attaches a callback.
 * Fingerprint checking is restarted on each resume.
 */
package com.app.protector.locker.pro.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.apps.AppInfo;
import app.apps.AppListCache;
import app.locker.ui.OverlayValidationCallback;
import app.locker.ui.OverlayValidationView;
import app.prefs.store.LockPrefs;

import com.app.protector.locker.pro.R;

public class OverlayValidationActivity extends AppCompatActivity {

    public FrameLayout container;
    public OverlayValidationView overlayView;
    public boolean openMainActivity = false;
    public String appIconName = null;

    @Override
    public void onBackPressed() {
		// Back sends the user to the home screen instead of closing the overlay, so the screen
		// behind it is never revealed.
		Intent in = new Intent(Intent.ACTION_MAIN);
		in.addCategory(Intent.CATEGORY_HOME);
		in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(in);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_overlay);
        // Lets the window draw past the screen decorations. On Android 11 and later the status bar
        // is also made translucent.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        
	    openMainActivity = getIntent().getBooleanExtra("should_main_activity_key", false);
        appIconName = getIntent().getStringExtra("overlay_activity_icon");

        container = findViewById(R.id.frameLayout);
        overlayView = new OverlayValidationView(this);
        overlayView.applyUnlockTheme();

        // The forgot-password entry appears only when the overlay was opened for the main activity
        // and the stored answer is neither empty nor "skip".
        if (!LockPrefs.getInstance(this).prefs.getString("security_answer", "").isEmpty()) {
            if (openMainActivity) {
                OverlayValidationView view = overlayView;
                // Show the forgot-password entry only when a real security answer was set
                if (!LockPrefs.getInstance(view.context).prefs.getString("security_answer", "").isEmpty()
                        && !LockPrefs.getInstance(view.context).prefs.getString("security_answer", "").equals("skip")) {
                    view.forgotPasswordView.setVisibility(View.VISIBLE);
                }
            }
        }

        // With no icon extra the view keeps its own icon. "uninstall" selects the key icon. Any
        // other value is treated as a package name and matched against the cached app list, using
        // the first match. If none matches, the default icon stays.
        if (appIconName != null) {
            if (!appIconName.equals("uninstall")) {
                Drawable icon = null;
                for (AppInfo appInfo : AppListCache.allApps) {
                    if (appInfo.packageName.equals(appIconName)) {
                        icon = appInfo.icon;
                        break;
                    }
                }
                if (icon != null) {
                    overlayView.setAppIcon(icon);
                }
            } else {
                overlayView.setAppIcon(ContextCompat.getDrawable(this, R.drawable.key_setting_icon));
            }
        }
        container.addView(overlayView);
        overlayView.setOverlayClickListener(new OverlayValidationCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
		// Runs on every resume, including the first one right after onCreate.
		overlayView.startFingerprint(false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

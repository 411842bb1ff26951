/*
 * Shows the splash screen in the stored theme and language and works out whether an unlock
 * credential is stored. After one second it posts SplashNavigationTask, which is handed this
 * activity and can read its public hasLock flag.
 */
package com.app.protector.locker.pro.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.os.Handler;

import app.locker.ui.SplashNavigationTask;
import app.apps.AppUtils;
import app.prefs.store.LockPrefs;

import com.app.protector.locker.pro.R;

public class SplashActivity extends AppCompatActivity {

    public boolean hasLock = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean darkMode = LockPrefs.getInstance(this).prefs.getBoolean("dark_mode", false);
        if (darkMode) {
            setTheme(R.style.DarkTheme);
        }

        AppUtils.applyLanguage(this);

        setContentView(R.layout.activity_splash);

        // Only the exact mode "pattern_key" checks the stored pattern. Any other mode, including
        // an unset one, checks the PIN instead.
        if (LockPrefs.getInstance(this).prefs.getString("current_unlock_mode", "").equals("pattern_key")) {
            hasLock = !LockPrefs.getInstance(this).prefs.getString("pattern_key", "").isEmpty();
        }
        else {
            hasLock = !LockPrefs.getInstance(this).prefs.getString("pin_code_key", "").isEmpty();
        }

        // Run the navigation task after a short delay

        new Handler().postDelayed(new SplashNavigationTask(this), 1 * 1000);
    }
}

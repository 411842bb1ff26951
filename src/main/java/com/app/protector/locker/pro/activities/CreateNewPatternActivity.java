package com.app.protector.locker.pro.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.pinlockview.PinLockView;
import com.app.protector.locker.pro.R;
import com.google.gson.Gson;

import app.apps.AppUtils;
import app.locker.ui.CreatePatternListener;
import app.locker.ui.CreatePinListener;
import app.prefs.store.LockPrefs;
import app.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lock setup: "create_type_key" 1 asks for a pattern, 2 for a PIN, each given twice. The listeners
 * compare the two and call saveCode when they match.
 */
public class CreateNewPatternActivity extends AppCompatActivity {

    public TextView titleView;
    public PatternLockView patternLockView;
    public LinearLayout pinLayout;
    public TextView pinTextView;
    public PinLockView pinLockView;

    /** The first drawn pattern; empty until the first draw. */
    public final List<PatternLockView.Dot> firstPattern = new ArrayList<>();
    /** The first typed PIN; empty until the first entry. */
    public String firstPin = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView, so the inflated views use it.
        boolean darkMode = LockPrefs.getInstance(this).prefs.getBoolean("dark_mode", false);
        if (darkMode) {
            setTheme(R.style.DarkTheme);
        }
        // Applied before the layout is inflated, so its strings come out in the chosen language.
        AppUtils.applyLanguage(this);
        setContentView(R.layout.activity_create_new_pattern);

        titleView = findViewById(R.id.createTitleText);
        patternLockView = findViewById(R.id.patternLockView);
        pinLayout = findViewById(R.id.pinLayout);
        pinTextView = findViewById(R.id.pinText);
        pinLockView = findViewById(R.id.pinLockView);

        // Any type other than 2 asks for a pattern.
        if (getIntent().getIntExtra("create_type_key", 1) == 2) {
            titleView.setText(R.string.create_lock_enter_pin);
            patternLockView.setVisibility(View.GONE);
            pinLayout.setVisibility(View.VISIBLE);
        } else {
            titleView.setText(R.string.create_lock_draw_pattern);
            patternLockView.setVisibility(View.VISIBLE);
            pinLayout.setVisibility(View.GONE);
        }

        // Both listeners are attached, but only the visible view can fire.
        patternLockView.addPatternLockListener(new CreatePatternListener(this));
        pinLockView.setPinLockListener(new CreatePinListener(this));
    }

    /**
     * Stores the confirmed pattern (as a JSON list of dots) or PIN under key, makes key the current
     * unlock mode, then goes on: in the setup flow to the security question when none is stored,
     * else to MainActivity; otherwise it only closes.
     */
    public static void saveCode(CreateNewPatternActivity activity, String key) {
        // Only "pattern_key" stores the dot list as JSON; any other key stores firstPin as typed.
        String code = key.equals("pattern_key") ? new Gson().toJson(activity.firstPattern) : activity.firstPin;
        PrefsUtils.putStringPreference(LockPrefs.getInstance(activity).prefs, key, code);
        // The mode is stored as the key name itself, e.g. "pattern_key", so the lock screen knows
        // which stored code to check.
        PrefsUtils.putStringPreference(LockPrefs.getInstance(activity).prefs, "current_unlock_mode", key);

        // Set only in the first-time setup flow. A change from settings skips this block and just
        // closes with the result.
        if (activity.getIntent().getBooleanExtra("should_main_activity_key", false)) {
            Intent intent = new Intent(activity, MainActivity.class);
            // An empty answer means no question has been set yet. The flag is passed on so that
            // screen in turn continues to MainActivity.
            if (LockPrefs.getInstance(activity).prefs.getString("security_answer", "").isEmpty()) {
                intent = new Intent(activity, CreateSecurityQuestionsActivity.class);
                intent.putExtra("should_main_activity_key", true);
            }
            activity.startActivity(intent);
        }
        // Set before finish so a caller waiting for a result receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}

/*
 * Shows the security settings screen. onCreate binds every control and fills it from stored
 * preferences through refreshSettings before attaching the listener classes. openCreatePattern
 * starts the PIN or pattern editor for result code 123, and the result runs refreshSettings again
 * so the screen shows the new values. The theme follows only the stored "dark_mode" flag, which
 * the main and permissions screens keep in step with the system in automatic mode.
 */
package com.app.protector.locker.pro.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.apps.FingerprintHelper;
import app.locker.ui.CloseSecuritySettingsClick;
import app.locker.ui.FingerprintToggleListener;
import app.locker.ui.HidePatternToggleListener;
import app.locker.ui.AppLockToggleListener;
import app.locker.ui.RandomKeyboardToggleListener;
import app.locker.ui.PatternSetupClickListener;
import app.locker.ui.NewAppNotificationToggleListener;
import app.locker.ui.OpenIntrudersClick;
import app.locker.ui.OpenSecurityQuestionsClick;
import app.locker.ui.RelockOptionDialogClickListener;
import app.locker.ui.ShowSecurityOptionClick;
import app.locker.ui.PreventUninstallCheckListener;
import app.locker.ui.SecurityTypeListener;
import app.prefs.store.LockPrefs;

import app.util.PrefsUtils;

import com.app.protector.locker.pro.R;

public class SecuritySettingsActivity extends AppCompatActivity {

    public RadioButton patternButton;
    public RadioButton pinButton;

    public TextView changePatternText;
    public ConstraintLayout changePatternLayout;
    public ConstraintLayout changeSecurityQuestionLayout;

    public SwitchCompat hidePatternSwitch;
    public SwitchCompat randomKeyboardSwitch;

    public ConstraintLayout photoOfIntrudersLayout;
    public ConstraintLayout relockOptionLayout;
    public TextView relockOptionChosenText;

    public SwitchCompat enableFingerprintSwitch;
    public SwitchCompat notificationNewAppSwitch;
    public SwitchCompat preventUninstallationSwitch;
    public SwitchCompat enableAppLockSwitch;

    public static final int DEFAULT_CODE = 0;

    /**
     * Cached copy of "current_unlock_mode". "pin_code_key" means PIN, and any other value,
     * including the empty default, is treated as pattern.
     */
    public String currentUnlockMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean shouldDarkMode = LockPrefs.getInstance(this).prefs.getBoolean("dark_mode", false);
        if (shouldDarkMode) {
            setTheme(R.style.DarkTheme);
        }
        setContentView(R.layout.activity_security_settings);

        Toolbar toolbar = findViewById(R.id.toolbar_settings);
        toolbar.setTitle(getResources().getString(R.string.security_settings));
        toolbar.setNavigationOnClickListener(new CloseSecuritySettingsClick(this));

        patternButton = findViewById(R.id.patternBtn);
        pinButton = findViewById(R.id.pinBtn);

        changePatternLayout = findViewById(R.id.changePattern);
        changeSecurityQuestionLayout = findViewById(R.id.changeSecurityQuestion);
        changePatternText = findViewById(R.id.changePatternText);
        hidePatternSwitch = findViewById(R.id.hidePattern);
        randomKeyboardSwitch = findViewById(R.id.randomKeyboard);
        photoOfIntrudersLayout = findViewById(R.id.photoOfIntruders);
        relockOptionLayout = findViewById(R.id.relockOption);
        relockOptionChosenText = findViewById(R.id.relockOptionChosenText);
        enableFingerprintSwitch = findViewById(R.id.enableFingerprint);
        notificationNewAppSwitch = findViewById(R.id.notificationNewApp);
        preventUninstallationSwitch = findViewById(R.id.preventUninstallation);
        enableAppLockSwitch = findViewById(R.id.enableAppLock);

	    currentUnlockMode = LockPrefs.getInstance(this).prefs.getString("current_unlock_mode", "");

        // Running before the listeners are attached keeps the initial setChecked calls from
        // triggering them. Later refreshes from onActivityResult run with listeners attached, so
        // any checked-state change there calls them.
        refreshSettings();

        patternButton.setOnClickListener(new SecurityTypeListener (this));
        pinButton.setOnClickListener(new ShowSecurityOptionClick(this));
        changePatternLayout.setOnClickListener(new PatternSetupClickListener(this));
        changeSecurityQuestionLayout.setOnClickListener(new OpenSecurityQuestionsClick(this));
        photoOfIntrudersLayout.setOnClickListener(new OpenIntrudersClick(this));
		relockOptionLayout.setOnClickListener(new RelockOptionDialogClickListener(this));
		hidePatternSwitch.setOnCheckedChangeListener(new HidePatternToggleListener(this));
		randomKeyboardSwitch.setOnCheckedChangeListener(new RandomKeyboardToggleListener(this));
		enableFingerprintSwitch.setOnCheckedChangeListener(new FingerprintToggleListener(this));
		notificationNewAppSwitch.setOnCheckedChangeListener(new NewAppNotificationToggleListener(this));
		preventUninstallationSwitch.setOnCheckedChangeListener(new PreventUninstallCheckListener(this));
		enableAppLockSwitch.setOnCheckedChangeListener(new AppLockToggleListener( this));

    }

    public final void refreshSettings() {

        // Reloads the mode on every refresh. The PIN branch shows the random-keyboard switch, and
        // the pattern branch shows the hide-pattern switch.
        if ((currentUnlockMode = LockPrefs.getInstance(this).prefs.getString("current_unlock_mode", "")).equals("pin_code_key")) {
            pinButton.setChecked(true);
            patternButton.setChecked(false);
            changePatternText.setText(R.string.setting_change_pin);
            hidePatternSwitch.setVisibility(View.GONE);
            randomKeyboardSwitch.setVisibility(View.VISIBLE);
            randomKeyboardSwitch.setChecked(LockPrefs.getInstance(this).prefs.getBoolean("random_keyboard", false));
        } else {
            pinButton.setChecked(false);
            patternButton.setChecked(true);
            changePatternText.setText(R.string.setting_change_pattern);
            hidePatternSwitch.setVisibility(View.VISIBLE);
            randomKeyboardSwitch.setVisibility(View.GONE);
            hidePatternSwitch.setChecked(LockPrefs.getInstance(this).prefs.getBoolean("hide_pattern", false));
        }

        enableFingerprintSwitch.setChecked(LockPrefs.getInstance(this).prefs.getBoolean("enable_fingerprint", false));
        notificationNewAppSwitch.setChecked(LockPrefs.getInstance(this).prefs.getBoolean("notification_new_app_installed", true));
        preventUninstallationSwitch.setChecked(LockPrefs.getInstance(this).prefs.getBoolean("prevent_apps_uninstallation", true));
        enableAppLockSwitch.setChecked(LockPrefs.getInstance(this).prefs.getBoolean("enable_app_lock_option", true));

        // Without fingerprint hardware the switch is hidden and the stored flag is forced to
        // false. This overrides the value read just above.
        if (!FingerprintHelper.getInstance(this).isFingerprintAvailable()) {
            enableFingerprintSwitch.setVisibility(View.GONE);
            PrefsUtils.putBooleanPreference(LockPrefs.getInstance(this).prefs, "enable_fingerprint", false);
        }

        // Seconds map to labels: 30, 60, 300, 600 and 1800 get their own text. The default of -1
        // and any other value, such as 45, show "immediately".
        int relockSeconds = LockPrefs.getInstance(this).prefs.getInt("relock_option", -1);

        String optionTitle = getResources().getString(R.string.relock_option_immediately);

        if (relockSeconds == 30) {
            optionTitle = getResources().getString(R.string.relock_option_30_seconds);
        } else if (relockSeconds == 60) {
            optionTitle = getResources().getString(R.string.relock_option_1_minute);
        } else if (relockSeconds == 300) {
            optionTitle = getResources().getString(R.string.relock_option_5_minutes);
        } else if (relockSeconds == 600) {
            optionTitle = getResources().getString(R.string.relock_option_10_minutes);
        } else if (relockSeconds == 1800) {
            optionTitle = getResources().getString(R.string.relock_option_30_minutes);
        }
        relockOptionChosenText.setText(optionTitle);
    }

    public final void openCreatePattern(int type) {

        currentUnlockMode = LockPrefs.getInstance(this).prefs.getString("current_unlock_mode", "");

        // Type 1 changes a PIN, type 2 changes a pattern
        if (currentUnlockMode.equals("pin_code_key") && type == 1 || !currentUnlockMode.equals("pin_code_key") && type == 2) {
            Intent intent = new Intent(this, CreateNewPatternActivity.class);
            intent.putExtra("create_type_key", type);
            // Request code 123 is what onActivityResult checks before refreshing.
            startActivityForResult(intent, 123);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so a cancelled edit also refreshes the screen.
        if (requestCode == 123) {
            refreshSettings();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar home item closes the screen, and other items go to the default handling.
		if (item.getItemId() == android.R.id.home) {
			finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}

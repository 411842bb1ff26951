/*
 * Builds the settings screen. It first applies the stored dark theme and language, then inflates
 * the layout and fills the switches, chip and language label from LockPrefs. Every row and toggle
 * is then handed to a listener object that receives this activity. setFakeIconEnabled switches
 * which launcher entry point is enabled and records the choice. finishMainActivity closes the
 * activity held in the static MainActivity.instance.
 */
package com.app.protector.locker.pro.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.locker.ui.ThemeSettingsClickListener;
import app.locker.ui.SettingsButtonListener;
import app.locker.ui.LanguageDialogListener;
import app.locker.ui.AutoModeToggleListener;
import app.locker.core.common.base.ui.ShareAppClickListener;
import app.locker.ui.RateAppListener;
import app.locker.ui.DeveloperLinkClickListener;
import app.locker.ui.SettingsCloseClickListener;
import app.locker.ui.SettingsDarkModeListener;
import app.locker.ui.FakeAppCheckedListener;
import app.apps.AppUtils;
import app.prefs.store.LockPrefs;

import com.app.protector.locker.pro.R;
import com.google.android.material.chip.Chip;

import java.util.Locale;

public class SettingsActivity extends AppCompatActivity {

    //UI
    public ConstraintLayout themeLayout, languageLayout, upgradeLayout, rateUsLayout, shareAppLayout, reportLayout, moreAppsLayout, customizeUnlockLayout;
    public TextView versionText, languageText;
    public SwitchCompat darkModeSwitch, fakeIconSwitch;
    public Chip autoThemeChip;

    public Activity activity;

    public static final int DEFAULT_STATE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme must run before setContentView inflates any view, or the layout is built with
        // the manifest theme; dark_mode reads as false when never stored.
        boolean darkMode = LockPrefs.getInstance(this).prefs.getBoolean("dark_mode", false);
        if (darkMode) {
            setTheme(R.style.DarkTheme);
        }
        AppUtils.applyLanguage(this);
        setContentView(R.layout.activity_settings);

        //setup toolbar
        Toolbar toolbar = findViewById(R.id.toolbar_settings);
        toolbar.setTitle(getResources().getString(R.string.app_settings));
        // The toolbar's navigation click goes to SettingsCloseClickListener, while a home menu
        // item is handled separately in onOptionsItemSelected.
        toolbar.setNavigationOnClickListener(new SettingsCloseClickListener(this));

        // Holds this instance in a public field for code that has a reference to the activity.
        activity = SettingsActivity.this;
        getApplicationContext();

        //Map UI
        darkModeSwitch = findViewById(R.id.switch_dark_mode);
        fakeIconSwitch = findViewById(R.id.fakeIconSwitch);
        autoThemeChip = findViewById(R.id.theme_auto_btn);
        themeLayout = findViewById(R.id.themeLayout);
        languageLayout = findViewById(R.id.languageLayout);
        languageText = findViewById(R.id.languageText);
        upgradeLayout = findViewById(R.id.upgradeLayout);
        rateUsLayout = findViewById(R.id.rateUsLayout);
        shareAppLayout = findViewById(R.id.shareAppLayout);
        reportLayout = findViewById(R.id.reportLayout);
        moreAppsLayout = findViewById(R.id.moreAppsLayout);
        customizeUnlockLayout = findViewById(R.id.customizeUnlockScreen);
        versionText = findViewById(R.id.versionTxt);

        //Set version text
        String version = getResources().getString(R.string.version) + " 1.0.5";
        versionText.setText(version);

        // Defaults differ: auto_mode reads as true when never stored, but dark_mode and
        // fake_app_option read as false. On a fresh install on Q or later, the chip therefore
        // starts checked and the dark switch starts disabled by the block below.
        autoThemeChip.setChecked(LockPrefs.getInstance(this).prefs.getBoolean("auto_mode", true));
        darkModeSwitch.setChecked(LockPrefs.getInstance(this).prefs.getBoolean("dark_mode", false));
        fakeIconSwitch.setChecked(LockPrefs.getInstance(this).prefs.getBoolean("fake_app_option", false));

        // The automatic theme chip exists only from Android 10 (API 29, Q) upward; on older
        // systems it is removed from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            autoThemeChip.setVisibility(View.VISIBLE);
        }
        else {
            autoThemeChip.setVisibility(View.GONE);
        }

        // When auto mode is on, the dark mode row is dimmed and the manual switch disabled, as
        // AutoModeToggleListener does (and undoes). Below Q a stored auto_mode of true has no
        // effect here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && autoThemeChip.isChecked()) {
            themeLayout.setAlpha(.5f);
            themeLayout.setClickable(false);
            darkModeSwitch.setEnabled(false);
        }

        String[] allLanguages = getResources().getStringArray(R.array.languages_list);
        String[] allCodes = getResources().getStringArray(R.array.languages_codes);

        // An empty value means no language was ever chosen in the app.
        String currentCode = LockPrefs.getInstance(this).prefs.getString("language", "");

        // Falls back to the device's ISO language code, for example "de" on a device set to
        // German.
        if (currentCode == null || currentCode.equals("")) {
            currentCode = Locale.getDefault().getLanguage();
        }


        //Get current label
        String currentLanguage = allLanguages[0];


        // languages_codes and languages_list are parallel arrays, so the label at the matching
        // code's index is shown. For example, a code found at index 3 shows label 3.
        // languages_list must have at least as many entries as languages_codes, and at least one.
        for (int i = 0; i < allCodes.length; i++) {
            if (allCodes[i].equals(currentCode)) {
                currentLanguage = allLanguages[i];
                break;
            }
        }

        languageText.setText(currentLanguage);

        //Setup listeners
        languageLayout.setOnClickListener(new LanguageDialogListener(this));
        themeLayout.setOnClickListener(new ThemeSettingsClickListener(this));
        autoThemeChip.setOnCheckedChangeListener(new AutoModeToggleListener(this));
        darkModeSwitch.setOnCheckedChangeListener(new SettingsDarkModeListener(this));
        // The upgrade and rate rows get separate instances of the same listener class and so
        // behave alike.
        upgradeLayout.setOnClickListener(new RateAppListener(this));
        rateUsLayout.setOnClickListener(new RateAppListener(this));
        shareAppLayout.setOnClickListener(new ShareAppClickListener(this));
        reportLayout.setOnClickListener(new SettingsButtonListener(this));
        moreAppsLayout.setOnClickListener(new DeveloperLinkClickListener(this));
        // The customize-unlock row uses the same listener class as the theme row.
        customizeUnlockLayout.setOnClickListener(new ThemeSettingsClickListener(this));

        fakeIconSwitch.setOnCheckedChangeListener(new FakeAppCheckedListener(this));
    }

    /**
     * Swaps the live launcher entry. With enabled true, SplashActivity is disabled and the alias,
     * resolved by name from the package name, is enabled; with false, the reverse. DONT_KILL_APP
     * keeps the process alive while the components change. fake_app_option is written only after
     * both component calls return without an exception.
     */
    public final void setFakeIconEnabled(boolean enabled) {

        //enable and disable fake icon
        PackageManager packageManager = getPackageManager();

        int firstIconState = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        int secondIconState = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;

        if (enabled) {
            firstIconState = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            secondIconState = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        }

        try {
            //original activity
            ComponentName componentName = new ComponentName(this, SplashActivity.class);
            packageManager.setComponentEnabledSetting(componentName, firstIconState, PackageManager.DONT_KILL_APP);

            //fake activity alias
            ComponentName alias = new ComponentName(this, getPackageName() + ".activities.SplashAliasActivity");
            packageManager.setComponentEnabledSetting(alias, secondIconState, PackageManager.DONT_KILL_APP);

            SharedPreferences.Editor editor = LockPrefs.getInstance(this).prefs.edit();
            editor.putBoolean("fake_app_option", enabled);
            editor.apply();
        } catch (Exception e) {
            // On any failure the switch is put back to its previous state. The tag is set first,
            // so it is already present when setChecked fires the switch's checked-change listener
            // again.
            AppUtils.showToast(this, R.string.error_unknown, false);
            fakeIconSwitch.setTag(true);
            fakeIconSwitch.setChecked(!enabled);

            //Add back default
            ComponentName componentName = new ComponentName(this, SplashActivity.class);
            // Re-enables SplashActivity whatever state the failed step left, so the original entry
            // point is back. This call sits outside the try, so an exception here propagates.
            packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        int currentId = item.getItemId();

        // The up/home item closes this screen instead of passing the event on.
        if (currentId == android.R.id.home) {

            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Closes the activity held in the static MainActivity.instance and does nothing when it is
     * null.
     */
    public final void finishMainActivity() {
        Activity mainActivity = MainActivity.instance;

        if (mainActivity != null) {
            mainActivity.finish();
        }


    }
}

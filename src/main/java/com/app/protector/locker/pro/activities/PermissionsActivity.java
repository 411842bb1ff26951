/*
 * Shows the permission checklist for usage access, overlay drawing and autostart. Each switch
 * hands its change to a listener class, while onResume and the overlay request result reset the
 * switches from the real permission state. updateNextButton then dims or brightens the next button
 * to show whether everything is granted.
 */
package com.app.protector.locker.pro.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.locker.ui.PermissionsOverlayListener;
import app.locker.ui.PermissionsCheckedListener;
import app.locker.ui.PermissionsNextListener;
import app.locker.ui.UsageAccessListener;
import app.prefs.store.LockPrefs;

import app.helper.AppHelper;
import app.util.PrefsUtils;

import com.app.protector.locker.pro.R;

public class PermissionsActivity extends AppCompatActivity {

    public SwitchCompat usagePermissionSwitch;
    public SwitchCompat overlayPermissionSwitch;

    public SwitchCompat autoStartPermissionSwitch;
    public ConstraintLayout autostartPermissionLayout;

    public CardView nextButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean isDeviceDarkMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        boolean shouldDarkMode = LockPrefs.getInstance(this).prefs.getBoolean("dark_mode", false);

        boolean shouldAutomaticMode = LockPrefs.getInstance(this).prefs.getBoolean("auto_mode", true);

        if (shouldAutomaticMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (isDeviceDarkMode != shouldDarkMode)
                PrefsUtils.putBooleanPreference(LockPrefs.getInstance(this).prefs, "dark_mode", isDeviceDarkMode);

            if (isDeviceDarkMode)
                setTheme(R.style.DarkTheme);

        } else if (shouldDarkMode)
            setTheme(R.style.DarkTheme);

        setContentView(R.layout.activity_permissions);

        nextButton = findViewById(R.id.nextBtn);
        usagePermissionSwitch = findViewById(R.id.usagePermissionSwitch);
        overlayPermissionSwitch = findViewById(R.id.overlayPermissionSwitch);
        autoStartPermissionSwitch = findViewById(R.id.autoStartPermissionSwitch);
        autostartPermissionLayout = findViewById(R.id.autostartPermissionLayout);
        // The decision is made once per creation. Once the row is shown, it stays visible, and the
        // autostart switch must then be checked for the next button to brighten.
        if (!AppHelper.isAutostartEnabled(this))
            autostartPermissionLayout.setVisibility(View.VISIBLE);

        usagePermissionSwitch.setOnCheckedChangeListener(new UsageAccessListener(this));
        overlayPermissionSwitch.setOnCheckedChangeListener(new PermissionsOverlayListener( this) );
        autoStartPermissionSwitch.setOnCheckedChangeListener(new PermissionsCheckedListener(this));

        nextButton.setOnClickListener(new PermissionsNextListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 123 is handled as the overlay permission request, so only that switch is
        // read again.
        if (requestCode == 123) {
            overlayPermissionSwitch.setChecked(AppHelper.hasOverlayPermission(this));
            updateNextButton();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs each time the user returns, for example from a system settings screen, so the
        // switches reflect permissions granted or revoked there.
        usagePermissionSwitch.setChecked(AppHelper.hasUsageAccess(this));
        overlayPermissionSwitch.setChecked(AppHelper.hasOverlayPermission(this));
        autoStartPermissionSwitch.setChecked(AppHelper.isAutostartEnabled(this));

        updateNextButton();
    }

    /**
     * Example: usage and overlay checked, autostart unchecked and its row gone gives true for the
     * switches. If the row is visible and unchecked, it gives false. Only the alpha changes, and
     * the click listener stays attached either way.
     */
    public final void updateNextButton() {
        boolean allEnabled = usagePermissionSwitch.isChecked() && overlayPermissionSwitch.isChecked() && (autoStartPermissionSwitch.isChecked() || autostartPermissionLayout.getVisibility() == View.GONE);
        if (AppHelper.hasAllPermissions(this) && allEnabled) {
            nextButton.setAlpha(1.0f);
        } else {
            nextButton.setAlpha(0.5f);
        }
    }
}

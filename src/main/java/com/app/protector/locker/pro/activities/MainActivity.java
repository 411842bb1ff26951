/*
 * Runs the app locker's main screen. It picks a light or dark theme from stored preferences and
 * the system night mode, then builds a tabbed pager with three list fragments and hands each
 * button and search event to a small listener class. An inner broadcast receiver, registered in
 * onCreate and unregistered in onDestroy, refreshes those fragments when one of four update
 * actions arrives. The lock service starts when the app-lock option is on. A static field exposes
 * the live activity, and back presses share a timestamp in AppUtils.
 */
package com.app.protector.locker.pro.activities;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.apps.ActivityFinishListener;
import app.apps.AppUtils;
import app.apps.DialogButtonColorizer;
import app.apps.DialogDismissListener;
import app.apps.NoOpClickListener;
import app.apps.RatingSubmitListener;
import app.locker.ui.FocusShowKeyboardListener;
import app.locker.ui.HideFlipAnimClick;
import app.locker.ui.OpenSecuritySettingsClick;
import app.locker.ui.OpenSettingsClick;
import app.locker.ui.OpenVaultClick;
import app.locker.ui.SearchQueryListener;
import app.locker.ui.ToggleFlipClick;
import app.locker.ui.MainTabMap;
import app.locker.ui.MainPageChangeListener;
import app.prefs.store.LockPrefs;
import app.ui.lists.AllAppsFragment;
import app.ui.lists.LockedAppsAltFragment;
import app.ui.lists.LockedAppsFragment;
import app.vault.actions.MediaTabPagerAdapter;

import app.helper.AppHelper;
import app.util.PrefsUtils;

import com.app.protector.locker.pro.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class MainActivity extends AppCompatActivity {

    public ImageView settingsButton;
    public ImageView securitySettingsButton;

    public ImageView vaultButton;

    public ConstraintLayout searchLayout;
    public ImageView backSearchButton;
    public FloatingActionButton searchButton;
    public SearchView searchView;

    /**
     * All three fragments are created in onCreate before the receiver is registered, and the
     * receiver calls their refresh methods.
     */
    public LockedAppsFragment systemAppsFragment;
    public LockedAppsAltFragment userAppsFragment;
    public AllAppsFragment lockedAppsFragment;

    public ViewPager viewPager;

    /**
     * Kept in a field so onDestroy can unregister the same object that onCreate registered.
     */
    public AppsUpdateReceiver updateReceiver;

    /**
     * Set in onCreate to the newest created instance, and cleared in onDestroy if it is still
     * this one.
     */
    public static MainActivity instance;

    

    /**
     * The timestamp is updated after either branch, so every press restarts the window. For
     * example, a press at 10000 ms shows the toast; a press at 11200 passes because 12500 > 11200;
     * a press at 13000 would show the toast again.
     */
    @Override
    public void onBackPressed() {
        // A second back press within 2.5 seconds leaves (or asks for a rating first)
        if (AppUtils.lastBackPressTime + 2500L > System.currentTimeMillis()) {

	        // The flag defaults to true, so the rating dialog is shown until something stores
	        // false; after that a second press simply finishes.
	        if (LockPrefs.getInstance(this).prefs.getBoolean("should_show_dialog", true)) {
                
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.rate_menu_title));
                builder.setMessage(getResources().getString(R.string.rate_menu_message));
                builder.setIcon(R.drawable.rate_icon);
                // With the dialog not cancelable, only its three buttons can close it.
                builder.setCancelable(false);

                View customLayoutView = getLayoutInflater().inflate(R.layout.rating_dialog, null);
                builder.setView(customLayoutView);
                AppCompatRatingBar ratingBar = customLayoutView.findViewById(R.id.ratingbar);

                // The no-op listener only makes the positive button exist; it is replaced once the
                // dialog has been shown.
                builder.setPositiveButton(getResources().getString(R.string.yes), NoOpClickListener.INSTANCE);
                builder.setNegativeButton(getResources().getString(R.string.no), new DialogDismissListener( this));
                builder.setNeutralButton(getResources().getString(R.string.rate_menu_maybe_btn), new ActivityFinishListener(this));

                AlertDialog dialog = builder.create();
                dialog.setOnShowListener(new DialogButtonColorizer(dialog, this));
                dialog.show();
                // The button exists only after show(), so the listener is set here. Setting it on
                // the button directly also stops the dialog from closing itself, which leaves
                // dismissal to RatingSubmitListener.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new RatingSubmitListener(this, ratingBar, dialog));
                
            } else
                finish();

        } else {
            AppUtils.showToast(getApplicationContext(), R.string.tapAgain, false);
        }
        AppUtils.lastBackPressTime = System.currentTimeMillis();
    }

    public class AppsUpdateReceiver extends BroadcastReceiver {

		@Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equals("update_locked_apps_fragment")) {
                    if (lockedAppsFragment != null) {

                        lockedAppsFragment.refreshAdapter();
                    }
                } else if (action.equals("update_user_apps_fragment")) {
                    if (userAppsFragment != null)
                        userAppsFragment.refreshLockedApps();
                } else if (action.equals("update_system_apps_fragment")) {
                    if (systemAppsFragment != null)
                        systemAppsFragment.refreshLockedApps();
                } else if (action.equals("update_apps_in_all_fragment")) {
                    // Only userAppsFragment is checked here before all three refresh methods are
                    // called.
                    if (userAppsFragment != null) {
                        lockedAppsFragment.refreshAdapter();
                        userAppsFragment.refreshLockedApps();
                        systemAppsFragment.refreshLockedApps();

                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean isDeviceDarkMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        boolean shouldDarkMode = LockPrefs.getInstance(this).prefs.getBoolean("dark_mode", false);

        boolean shouldAutomaticMode = LockPrefs.getInstance(this).prefs.getBoolean("auto_mode", true);

        // In automatic mode on Android 10 and later, the system night mode wins and is written
        // back into "dark_mode". Screens that read only that key, such as the security settings,
        // then match. Example: auto on, system dark, stored false gives stored true and DarkTheme.
        // Otherwise the stored flag alone decides.
        if (shouldAutomaticMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (isDeviceDarkMode != shouldDarkMode)
                PrefsUtils.putBooleanPreference(LockPrefs.getInstance(this).prefs, "dark_mode", isDeviceDarkMode);

            // The theme has to be set before setContentView inflates the layout, or it does not
            // apply to these views.
            if (isDeviceDarkMode)
                setTheme(R.style.DarkTheme);

        } else if (shouldDarkMode)
            setTheme(R.style.DarkTheme);

        AppUtils.applyLanguage(this);

        setContentView(R.layout.activity_main);
        instance = this;

        updateReceiver = new MainActivity.AppsUpdateReceiver();

        viewPager = findViewById(R.id.view_pager);

        systemAppsFragment = new LockedAppsFragment();
        userAppsFragment = new LockedAppsAltFragment();
        lockedAppsFragment = new AllAppsFragment();

        settingsButton = findViewById(R.id.settingsButton);
        securitySettingsButton = findViewById(R.id.securitySettingsButton);
        vaultButton = findViewById(R.id.vaultButton);

        searchLayout = findViewById(R.id.searchLayout);
        searchButton = findViewById(R.id.searchBtn);
        searchView = findViewById(R.id.searchView);
        backSearchButton = findViewById(R.id.back_search_btn);

        // Reaches the EditText inside the AppCompat SearchView so its text and hint colors can be
        // set.
        EditText searchSrcText = searchView.findViewById(R.id.search_src_text);
        searchSrcText.setTextColor(getResources().getColor(R.color.white));
        searchSrcText.setHintTextColor(getResources().getColor(R.color.colorWhiteAlpha));

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("update_locked_apps_fragment");
        intentFilter.addAction("update_user_apps_fragment");
        intentFilter.addAction("update_system_apps_fragment");
        intentFilter.addAction("update_apps_in_all_fragment");
        // The four actions match those handled in AppsUpdateReceiver.onReceive.
        registerReceiver(updateReceiver, intentFilter);

        settingsButton.setOnClickListener(new OpenSettingsClick(this));
        securitySettingsButton.setOnClickListener(new OpenSecuritySettingsClick(this));
        vaultButton.setOnClickListener(new OpenVaultClick(this));
        searchButton.setOnClickListener(new ToggleFlipClick(this));
        backSearchButton.setOnClickListener(new HideFlipAnimClick(this));
        searchView.setOnQueryTextFocusChangeListener(new FocusShowKeyboardListener(this));
        searchView.setOnQueryTextListener(new SearchQueryListener(this));

        MainTabMap tabMap = new MainTabMap(this);
        FragmentManager fragmentManager = getSupportFragmentManager();

        MediaTabPagerAdapter mediaTabPagerAdapter = new MediaTabPagerAdapter(fragmentManager, tabMap);
        viewPager.setAdapter(mediaTabPagerAdapter);
        // Up to two pages on each side of the current one stay in memory instead of being
        // destroyed when the user swipes.
        viewPager.setOffscreenPageLimit(2);

        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // Converts 4 dp to pixels. For example, density 2.75 gives 11 px and density 1.5 gives 6
        // px.
        tabLayout.setSelectedTabIndicatorHeight((int) (4 * getResources().getDisplayMetrics().density));
        tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
        viewPager.addOnPageChangeListener(new MainPageChangeListener(this));

        // The option defaults to true, so the service starts and permissions are requested unless
        // the user turned app lock off.
        if (LockPrefs.getInstance(this).prefs.getBoolean("enable_app_lock_option", true)) {
            AppHelper.startAppLockService(this, null);
            AppHelper.requestAppLockPermissions(this);
        }
  
        sendBroadcast(new Intent("stop_service_free"));
    }
    
    @Override
    public void onStart(){
        super.onStart();
        
    }
    @Override
    public void onResume() {
        super.onResume();
        
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
        if (instance == this)
            instance = null;
        // Any exception from unregistering is swallowed so that teardown always completes.
        try { 
            unregisterReceiver(updateReceiver);
        } catch (Exception ignored) {
        }
    }
}

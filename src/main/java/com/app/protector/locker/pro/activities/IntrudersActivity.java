package com.app.protector.locker.pro.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.protector.locker.pro.R;

import app.apps.AppUtils;
import app.locker.ui.IntruderPhotoToggleListener;
import app.locker.ui.IntrudersCallback;
import app.locker.ui.IntrudersCloseListener;
import app.locker.ui.IntrudersDialogDismisser;
import app.locker.ui.IntrudersEmptyViewUpdater;
import app.prefs.store.LockPrefs;
import app.util.PrefsUtils;
import app.vault.actions.IntruderPhotoAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Intruder photos: the "take_photo" switch (camera and storage permissions first) and the saved
 * photos, newest first, or the empty view.
 */
public class IntrudersActivity extends AppCompatActivity {

    /** Holds the please-wait dialog shown while the list first loads. */
    public static final class DialogHolder {
        public Dialog dialog;
    }

    public SwitchCompat takePhotoSwitch;
    public RecyclerView photoList;
    public View emptyView;
    public IntruderPhotoAdapter adapter;

    /** Photo paths shown by the adapter; the adapter holds this same list. */
    public final List<String> intruders = new ArrayList<>();
    public final DialogHolder dialogHolder = new DialogHolder();
    /**
     * The request code the switch must use; onRequestPermissionsResult ignores any other code.
     */
    public final int permissionRequestCode = 101;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean darkMode = LockPrefs.getInstance(this).prefs.getBoolean("dark_mode", false);
        if (darkMode) {
            setTheme(R.style.DarkTheme);
        }
        AppUtils.applyLanguage(this);
        setContentView(R.layout.activity_intruders);

        Toolbar toolbar = findViewById(R.id.toolbar_intruders);
        toolbar.setNavigationOnClickListener(new IntrudersCloseListener(this));

        takePhotoSwitch = findViewById(R.id.takePhotoSwitch);
        photoList = findViewById(R.id.intrudersRecyclerView);
        emptyView = findViewById(R.id.noIntrudersView);

        // The switch shows the stored choice only while the permissions it needs are held.
        takePhotoSwitch.setChecked(LockPrefs.getInstance(this).prefs.getBoolean("take_photo", false) && hasPermissions());
        takePhotoSwitch.setOnCheckedChangeListener(new IntruderPhotoToggleListener(this));

        adapter = new IntruderPhotoAdapter(this, intruders);
        adapter.listener = new IntrudersCallback(this);
        photoList.setLayoutManager(new LinearLayoutManager(this));
        photoList.setAdapter(adapter);

        // Indeterminate and not cancelable (the last false), so back cannot dismiss it.
        dialogHolder.dialog = ProgressDialog.show(this, null, getString(R.string.please_wait), true, false);
        refreshPhotos();
        // Called on the main thread, runOnUiThread runs this at once, right after the first
        // refresh. onResume then refreshes a second time.
        runOnUiThread(new IntrudersDialogDismisser(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Photos can be added by a failed unlock or deleted in the viewer while this is hidden.
        refreshPhotos();
    }

    /**
     * Reloads the paths from "saved_photo_key", newest first, and updates the list and the empty
     * view.
     */
    public final void refreshPhotos() {
        // Cleared and refilled in place rather than replaced, because the adapter holds this same
        // list object.
        intruders.clear();
        intruders.addAll(LockPrefs.getInstance(this).getList("saved_photo_key"));
        // Reversing the stored order puts the newest photo on top. The stored list itself is not
        // changed.
        Collections.reverse(intruders);
        adapter.notifyDataSetChanged();
        // Runs after the list is filled, so the empty view reflects the new size; an empty list
        // shows it.
        runOnUiThread(new IntrudersEmptyViewUpdater(this));
    }

    /**
     * True when both the camera and storage permissions that the photo needs are granted.
     */
    public final boolean hasPermissions() {
        return ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * After the switch asked for the permissions: photos are turned on when all were granted, and
     * the switch goes back off otherwise.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            // Recomputed from the permissions held rather than from grantResults, so a partial
            // grant, or an empty result after a cancelled request, leaves the photos off.
            boolean granted = hasPermissions();
            PrefsUtils.putBooleanPreference(LockPrefs.getInstance(this).prefs, "take_photo", granted);
            // The listener is detached so this resync does not ask for the permissions again.
            takePhotoSwitch.setOnCheckedChangeListener(null);
            takePhotoSwitch.setChecked(granted);
            // A fresh listener is attached after the state is set, so later user taps behave as
            // before.
            takePhotoSwitch.setOnCheckedChangeListener(new IntruderPhotoToggleListener(this));
        }
    }
}

package com.app.protector.locker.pro.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.prefs.store.LockPrefs;
import app.vault.actions.IntruderPhotoAdapter.IntruderPhotoViewHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IntrudersActivityTest {

    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // The static instance outlives a test's application. Clearing it makes getInstance bind to
        // this test's one.
        LockPrefs.instance = null;
        app = RuntimeEnvironment.getApplication();
        prefs = LockPrefs.getInstance(app).prefs;
    }

    /** A photo file where PhotoSaver writes it, recorded as PhotoSaver records it. */
    private String savePhoto(String name) throws IOException {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content is not checked here; the file only has to exist and not be empty.
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // Absolute paths appended in save order, which is the list the activity reads.
        LockPrefs.getInstance(app).addToList("saved_photo_key", file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    private IntruderPhotoViewHolder row(IntrudersActivity a, int position) {
        // The tall exact height lays out both rows. findViewHolderForAdapterPosition only finds
        // laid-out positions and gives null otherwise.
        a.photoList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        a.photoList.layout(0, 0, 1080, 4000);
        return (IntruderPhotoViewHolder) a.photoList.findViewHolderForAdapterPosition(position);
    }

    private Intent next() {
        // Takes the newest started intent not yet taken; null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    private void confirmLatestDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click posted, so the stored and shown lists are updated before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void photosListNewestFirstWithDateTitles_openShareViewAndConfirmedDelete() throws IOException {
        // The name becomes the title: 03_02_2024_11_30_15 shows as 03/02/2024 11:30:15.
        String older = savePhoto("01_02_2024_10_00_00.jpg");
        String newer = savePhoto("03_02_2024_11_30_15.jpg");
        IntrudersActivity a = Robolectric.buildActivity(IntrudersActivity.class).setup().get();
        // Newest first, the reverse of save order here.
        assertEquals(Arrays.asList(newer, older), a.intruders);
        assertEquals(View.GONE, a.emptyView.getVisibility());
        IntruderPhotoViewHolder first = row(a, 0);
        assertEquals("03/02/2024 11:30:15", first.title.getText().toString());
        assertEquals("01/02/2024 10:00:00", row(a, 1).title.getText().toString());

        first.shareButton.performClick(); // the "open" button
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/jpeg", view.getType());
        first.saveButton.performClick(); // the "share" button
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        first.card.performClick();
        Intent viewer = next();
        assertEquals(IntrudersPhotoViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(newer, viewer.getStringExtra("EXTRA_IMAGE_PATH"));

        // A confirmed delete drops the path from the stored list and the shown list. Deleting the
        // last row brings the empty view back.
        first.deleteButton.performClick();
        confirmLatestDialog();
        assertEquals(Arrays.asList(older), LockPrefs.getInstance(app).getList("saved_photo_key"));
        assertEquals(Arrays.asList(older), a.intruders);
        row(a, 0).deleteButton.performClick();
        confirmLatestDialog();
        assertTrue(a.intruders.isEmpty());
        assertEquals(View.VISIBLE, a.emptyView.getVisibility());
    }

    @Test
    public void takePhotoSwitchAsksForCameraAndStorageAndStoresOnlyWhatWasGranted() {
        IntrudersActivity a = Robolectric.buildActivity(IntrudersActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.emptyView.getVisibility());
        ShadowActivity shadow = shadowOf(a);

        a.takePhotoSwitch.performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // The result below must carry this same code to be handled.
        assertEquals(a.permissionRequestCode, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        assertFalse(prefs.contains("take_photo"));
        // Shadow permission state set to match the results passed below, for code that checks the
        // permissions again.
        shadowOf(app).denyPermissions(PERMISSIONS);
        a.onRequestPermissionsResult(request.requestCode, PERMISSIONS,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Default true, so false proves the denial stored an explicit false. Before the request
        // nothing was stored.
        assertFalse(prefs.getBoolean("take_photo", true));
        assertFalse(a.takePhotoSwitch.isChecked());

        a.takePhotoSwitch.performClick();
        shadowOf(app).grantPermissions(PERMISSIONS);
        a.onRequestPermissionsResult(a.permissionRequestCode, PERMISSIONS,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(prefs.getBoolean("take_photo", false));
        assertTrue(a.takePhotoSwitch.isChecked());
        // With both held, the switch stores at once, and a new screen shows the stored choice.
        a.takePhotoSwitch.performClick();
        assertFalse(prefs.getBoolean("take_photo", true));
        // Written directly, so a new screen shows the switch on from storage alone.
        prefs.edit().putBoolean("take_photo", true).apply();
        assertTrue(Robolectric.buildActivity(IntrudersActivity.class).setup().get().takePhotoSwitch.isChecked());
    }

    @Test
    public void viewerOpensSharesAndDeletesOnePhotoAfterConfirming() throws IOException {
        String kept = savePhoto("01_02_2024_10_00_00.jpg");
        String shown = savePhoto("03_02_2024_11_30_15.jpg");
        Intent intent = new Intent(app, IntrudersPhotoViewActivity.class).putExtra("EXTRA_IMAGE_PATH", shown);
        ActivityController<IntrudersPhotoViewActivity> controller = Robolectric.buildActivity(IntrudersPhotoViewActivity.class, intent).setup();
        IntrudersPhotoViewActivity v = controller.get();

        v.openButton.performClick();
        assertEquals(Intent.ACTION_VIEW, next().getAction());
        v.shareButton.performClick();
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());

        v.deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(v.isFinishing());
        v.deleteButton.performClick();
        confirmLatestDialog();
        assertTrue(v.isFinishing());
        assertEquals(Arrays.asList(kept), LockPrefs.getInstance(app).getList("saved_photo_key"));
    }

    @Test
    public void titleIsTheFileNameWhenItIsNoDate() throws IOException {
        savePhoto("portrait.jpg");
        IntrudersActivity a = Robolectric.buildActivity(IntrudersActivity.class).setup().get();
        assertEquals("portrait", row(a, 0).title.getText().toString());
    }
}

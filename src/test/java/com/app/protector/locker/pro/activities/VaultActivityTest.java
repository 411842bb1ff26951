package com.app.protector.locker.pro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.locker.dialog.VaultProgressDialog;
import app.prefs.store.LockPrefs;
import app.vault.actions.VaultAdapter;
import app.vault.item.VaultItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VaultActivityTest {

    private Application app;
    private File dcim;

    @Before
    public void setUp() {
        // Clears the cached LockPrefs so that getInstance builds one on this test's application,
        // not one kept from an earlier test.
        LockPrefs.instance = null;
        app = RuntimeEnvironment.getApplication();
        // The vault records an item's folder relative to external storage, so files picked from
        // here are stored with the folder "DCIM/".
        dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dcim.mkdirs();
    }

    @Test
    public void plusAsksForStorageThenMovesPickedMediaIntoTheVaultNewestFirst() throws Exception {
        File photo = write(new File(dcim, "photo.jpg"));
        File clip = write(new File(dcim, "clip.mp4"));
        VaultActivity vault = Robolectric.buildActivity(VaultActivity.class).setup().get();
        assertEquals(View.VISIBLE, vault.emptyStateIcon.getVisibility());

        vault.addButton.performClick();
        ShadowActivity shadow = shadowOf(vault);
        // Without storage permission, the plus button asks for it before any picker opens.
        assertEquals(767, shadow.getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(VaultActivity.STORAGE_PERMISSIONS);
        // Robolectric does not call back on its own, so the grant is delivered by hand. Each 0 is
        // PackageManager.PERMISSION_GRANTED, one for each requested permission.
        vault.onRequestPermissionsResult(767, VaultActivity.STORAGE_PERMISSIONS, new int[]{0, 0});
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(667, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Only the video entry at index 1 of the MIME type list is checked.
        assertEquals("video/*", pick.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)[1]);

        ClipData picked = ClipData.newRawUri("", Uri.fromFile(photo));
        // This file was never written, so encrypting it must fail.
        picked.addItem(new ClipData.Item(Uri.fromFile(new File(dcim, "gone.jpg"))));
        picked.addItem(new ClipData.Item(Uri.fromFile(clip)));
        Intent result = new Intent();
        result.setClipData(picked);
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, result);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof VaultProgressDialog && progress.isShowing());
        // The move runs off the UI thread, and the dialog closes only when every item has been
        // handled.
        waitFor(() -> !progress.isShowing());

        // Failed items count towards progress too: 3 of 3 handled, but only 2 stored.
        assertEquals("3/3", ((VaultProgressDialog) progress).progressTextView.getText().toString());
        assertEquals("Failed to encrypt file 'gone.jpg'", ShadowToast.getTextOfLatestToast());
        List<String> entries = LockPrefs.getInstance(app).getList("saved_vault_item_key");
        assertEquals(2, entries.size());
        // Each entry is id, original absolute path, folder relative to external storage with a
        // trailing slash, and file name, joined by ₱. The prefs list keeps pick order, so the
        // photo comes first here.
        String[] fields = entries.get(0).split("₱");
        assertEquals(photo.getAbsolutePath(), fields[1]);
        assertEquals("DCIM/", fields[2]);
        assertEquals("photo.jpg", fields[3]);
        assertFalse(photo.exists());
        assertFalse(clip.exists());
        // The moved file's bytes now live only in the app's private "mediaDir".
        assertEquals("data", read(new File(app.getDir("mediaDir", Context.MODE_PRIVATE), "clip.mp4")));

        // The grid runs in reverse of the prefs list: the clip, stored last, is row 0.
        VaultAdapter.VaultViewHolder first = row(vault, 0);
        assertEquals("clip.mp4", first.title.getText().toString());
        assertEquals("photo.jpg", row(vault, 1).title.getText().toString());
        assertEquals(View.GONE, vault.emptyStateIcon.getVisibility());
    }

    @Test
    public void rowOpensDeletesAndRestoresAfterConfirming() throws Exception {
        store("1", "a.jpg");
        store("2", "b.jpg");
        VaultActivity vault = Robolectric.buildActivity(VaultActivity.class).setup().get();

        // Row 0 is b.jpg, because the grid shows the newest entry first. The open intent comes
        // after background work, hence the wait.
        row(vault, 0).shareButton.performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("image/jpeg", open.getType());
        // The item is handed out as a content URI under the app's provider authority, never as a
        // file path.
        assertTrue(open.getData().toString().startsWith("content://com.app.protector.locker.pro.provider/"));

        row(vault, 0).deleteButton.performClick();
        confirm();
        waitFor(() -> vault.vaultItems.size() == 1);
        // store wrote only the private copy, so this checks that deleting does not put a file
        // back.
        assertFalse(new File(dcim, "b.jpg").exists());
        assertFalse(new File(app.getDir("mediaDir", Context.MODE_PRIVATE), "b.jpg").exists());

        row(vault, 0).restoreButton.performClick();
        confirm();
        waitFor(() -> vault.vaultItems.isEmpty());
        // Restoring writes the private copy back to its recorded original path and removes the
        // copy.
        assertEquals("data", read(new File(dcim, "a.jpg")));
        assertFalse(new File(app.getDir("mediaDir", Context.MODE_PRIVATE), "a.jpg").exists());
        assertTrue(LockPrefs.getInstance(app).getVaultItems().isEmpty());
        assertEquals(View.VISIBLE, vault.emptyStateIcon.getVisibility());
    }

    @Test
    public void itemScreenPlaysAVideoThroughATempCopyAndRestoresOrDeletes() throws Exception {
        store("1", "clip.mp4");
        store("2", "keep.jpg");
        VaultActivity vault = Robolectric.buildActivity(VaultActivity.class).setup().get();

        // Row 1 is clip.mp4, stored first and therefore shown last. Robolectric does not launch
        // the started activity, so its intent is fed to buildActivity.
        row(vault, 1).card.performClick();
        VaultItemViewActivity view = Robolectric.buildActivity(VaultItemViewActivity.class,
                shadowOf(vault).getNextStartedActivity()).setup().get();
        view.shareButton.performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("content", shadowOf(app).getNextStartedActivity().getData().getScheme());
        assertEquals(View.VISIBLE, view.playIcon.getVisibility());
        view.playIcon.performClick();
        waitFor(() -> shadowOf(view).peekNextStartedActivityForResult() != null);
        Intent player = shadowOf(view).getNextStartedActivityForResult().intent;
        // Read before the player result arrives, because handling that result nulls the field.
        File temp = view.tempFile;
        assertEquals("content", player.getData().getScheme());
        // Without the read grant, the player app could not open the content URI.
        assertTrue((player.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = app.getContentResolver().openInputStream(player.getData())) {
            assertEquals("data", new String(in.readAllBytes()));
        }
        // Coming back from the player deletes the temporary plain copy and clears the field.
        shadowOf(view).receiveResult(player, Activity.RESULT_OK, null);
        assertFalse(temp.exists());
        assertNull(view.tempFile);

        view.restoreButton.performClick();
        confirm();
        waitFor(view::isFinishing);
        assertEquals("data", read(new File(dcim, "clip.mp4")));
        assertEquals(1, LockPrefs.getInstance(app).getVaultItems().size());

        // After the restore only keep.jpg remains, now in row 0.
        row(vault, 0).card.performClick();
        VaultItemViewActivity other = Robolectric.buildActivity(VaultItemViewActivity.class,
                shadowOf(vault).getNextStartedActivity()).setup().get();
        other.deleteButton.performClick();
        confirm();
        waitFor(other::isFinishing);
        assertTrue(LockPrefs.getInstance(app).getVaultItems().isEmpty());
        assertFalse(new File(app.getDir("mediaDir", Context.MODE_PRIVATE), "keep.jpg").exists());
    }

    @Test
    public void pesoSignInNameOrFolderIsStoredAsPAndStillMatchesItsCopy() throws Exception {
        // ₱ is the entry field separator, so a name or folder containing it would split wrongly.
        // It is stored as P, and the private copy must still be found under the stored name.
        File folder = new File(Environment.getExternalStorageDirectory(), "Pics₱");
        folder.mkdirs();
        File odd = write(new File(folder, "x₱y.jpg"));
        VaultActivity vault = Robolectric.buildActivity(VaultActivity.class).setup().get();
        // Calling onActivityResult directly skips the permission step. A single picked item
        // arrives as intent data rather than ClipData.
        vault.onActivityResult(667, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(odd)));
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());

        VaultItem item = LockPrefs.getInstance(app).getVaultItems().get(0);
        assertEquals("PicsP/", item.directory);
        assertEquals("xPy.jpg", item.fileName);
        assertEquals("data", read(new File(item.getMediaPath(app))));
        row(vault, 0).deleteButton.performClick();
        confirm();
        waitFor(() -> vault.vaultItems.isEmpty());
        assertTrue(LockPrefs.getInstance(app).getVaultItems().isEmpty());
    }

    @Test
    public void theGridsListChangesOnlyOnTheUiThread() throws Exception {
        store("1", "a.jpg");
        store("2", "b.jpg");
        VaultActivity vault = Robolectric.buildActivity(VaultActivity.class).setup().get();
        row(vault, 0).deleteButton.performClick();
        // The background work has finished here, but the main looper has not run, so the grid's
        // list must still hold both items.
        confirmAndAwaitTask();
        assertEquals(2, vault.vaultItems.size());
        waitFor(() -> vault.vaultItems.size() == 1);

        row(vault, 0).restoreButton.performClick();
        confirmAndAwaitTask();
        assertEquals(1, vault.vaultItems.size());
        waitFor(() -> vault.vaultItems.isEmpty());

        File photo = write(new File(dcim, "photo.jpg"));
        vault.onActivityResult(667, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Waits up to about 5 s for the move to take the original away. The extra 200 ms gives a
        // wrongly threaded list change time to show up.
        for (int i = 0; i < 500 && photo.exists(); i++) {
            Thread.sleep(10);
        }
        Thread.sleep(200);
        // The main looper runs only when a test idles it, so the new item must not be in the list
        // yet.
        assertTrue(vault.vaultItems.isEmpty());
        waitFor(() -> vault.vaultItems.size() == 1);
    }

    /** Confirms, runs the UI thread only until the confirmed task is handed to AsyncTask, then waits for that task. */
    private static void confirmAndAwaitTask() throws InterruptedException {
        confirm();
        // Runs one main-looper task at a time, at most 100, and stops once the progress dialog
        // shows. This starts the task without running the UI updates it posts.
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        CountDownLatch done = new CountDownLatch(1);
        // AsyncTask.execute uses the serial executor, so this runnable runs only after the task
        // queued before it. The 10 s cap fails the test instead of hanging it.
        AsyncTask.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    /**
     * Writes only the private copy, not an original, and adds an entry in the id₱path₱folder₱name
     * format.
     */
    private void store(String id, String name) throws Exception {
        write(new File(app.getDir("mediaDir", Context.MODE_PRIVATE), name));
        LockPrefs.getInstance(app).addToList("saved_vault_item_key",
                id + "₱" + new File(dcim, name).getAbsolutePath() + "₱DCIM/₱" + name);
    }

    /**
     * RecyclerView creates view holders only after measure and layout. A position not laid out
     * returns null.
     */
    private static VaultAdapter.VaultViewHolder row(VaultActivity vault, int position) {
        RecyclerView list = vault.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return (VaultAdapter.VaultViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Throws ClassCastException if the latest dialog is not an AlertDialog.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Up to 500 rounds of 10 ms, about 5 s. Each round idles the main looper so posted UI work
     * runs, and a final idle runs anything posted by the last round.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /**
     * The contents "data" are what tests compare against to prove that a copy holds the original
     * bytes.
     */
    private static File write(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("data".getBytes());
        }
        return file;
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()));
    }
}

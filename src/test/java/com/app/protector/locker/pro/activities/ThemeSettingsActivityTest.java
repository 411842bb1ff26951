package com.app.protector.locker.pro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.exifinterface.media.ExifInterface;

import app.locker.ui.OverlayValidationView;
import app.prefs.store.LockPrefs;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ThemeSettingsActivityTest {

    /**
     * Its authority matches the provider registered in setUp.
     */
    private static final Uri PICKED = Uri.parse("content://jd.gallery/images/1");
    private Application app;

    /** The gallery: one picture, its path in the DATA column as MediaStore gives it. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself. Each test sets the file before a
         * pick.
         */
        static File picture;
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores every argument and always returns one row holding the picture's path.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{picture.getAbsolutePath()});
            return cursor;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Serves the same file to anyone who opens the URI as a stream.
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        LockPrefs.instance = null;
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(Gallery.class, "jd.gallery");
    }

    /**
     * Native graphics decode real bitmaps, so the sizes checked below are real.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void colourPictureAndDefaultBecomeTheUnlockBackgroundEverywhere() throws Exception {
        ThemeSettingsActivity theme = Robolectric.buildActivity(ThemeSettingsActivity.class).setup().get();
        // The default background is a gradient.
        assertTrue(theme.themeLayoutBG.getBackground() instanceof GradientDrawable);

        theme.bgColorCard.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        colorpicker.ColorWheelView wheel = find(picker.getWindow().getDecorView(), colorpicker.ColorWheelView.class);
        wheel.setColor(0xFF3366CC, true);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int colour = LockPrefs.getInstance(app).prefs.getInt("color_bg_unlock_theme", 0);
        // Checked against the colour the wheel reports rather than the literal set above.
        assertEquals(wheel.pickedColor(), colour);
        assertEquals("color_bg_unlock_theme", LockPrefs.getInstance(app).prefs.getString("current_unlock_theme", ""));
        assertEquals(colour, ((ColorDrawable) theme.themeLayoutBG.getBackground()).getColor());
        everywhere(bg -> assertEquals(colour, ((ColorDrawable) bg).getColor()));

        // A 40 x 20 picture tagged ROTATE_90 must come out upright as 20 x 40.
        Gallery.picture = jpeg(ExifInterface.ORIENTATION_ROTATE_90);
        theme.bgPictureCard.performClick();
        ShadowActivity shadow = shadowOf(theme);
        // 111 is the storage permission request. 110 is the gallery pick.
        assertEquals(111, shadow.getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(ThemeSettingsActivity.STORAGE_PERMISSIONS);
        // Result codes of 0 mean PERMISSION_GRANTED.
        theme.onRequestPermissionsResult(111, ThemeSettingsActivity.STORAGE_PERMISSIONS, new int[]{0, 0});
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(110, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(PICKED));

        String copy = LockPrefs.getInstance(app).prefs.getString("picture_bg_unlock_theme", "");
        // The picked picture is copied directly into the app's files directory.
        assertEquals(app.getFilesDir(), new File(copy).getParentFile());
        assertEquals("picture_bg_unlock_theme", LockPrefs.getInstance(app).prefs.getString("current_unlock_theme", ""));
        assertUpright(theme.themeLayoutBG.getBackground());
        everywhere(ThemeSettingsActivityTest::assertUpright);

        theme.bgDefaultCard.performClick();
        assertTrue(theme.themeLayoutBG.getBackground() instanceof GradientDrawable);
        everywhere(bg -> assertTrue(bg instanceof GradientDrawable));
    }

    @Test
    public void exifOrientationTurnsOnlyForTheThreeRotations() throws Exception {
        ThemeSettingsActivity theme = Robolectric.buildActivity(ThemeSettingsActivity.class).setup().get();
        // Each pair is an orientation and the expected width, with height = 60 - width. Only 270
        // turns the 40 x 20 picture into 20 x 40. 180 and TRANSPOSE keep it at 40 x 20.
        int[][] cases = {{ExifInterface.ORIENTATION_ROTATE_180, 40}, {ExifInterface.ORIENTATION_ROTATE_270, 20},
                {ExifInterface.ORIENTATION_TRANSPOSE, 40}};
        for (int[] c : cases) {
            Gallery.picture = jpeg(c[0]);
            // Skips the permission flow by calling the result handler directly with the pick code.
            theme.onActivityResult(110, Activity.RESULT_OK, new Intent().setData(PICKED));
            Bitmap saved = ((BitmapDrawable) theme.themeLayoutBG.getBackground()).getBitmap();
            assertEquals("orientation " + c[0], c[1], saved.getWidth());
            assertEquals("orientation " + c[0], 60 - c[1], saved.getHeight());
        }
    }

    private static void assertUpright(Drawable background) {
        Bitmap bitmap = ((BitmapDrawable) background).getBitmap();
        assertEquals(20, bitmap.getWidth());
        assertEquals(40, bitmap.getHeight());
    }

    /** The overlay alone and in OverlayValidationActivity. */
    private void everywhere(Consumer<Drawable> check) {
        // Checks both a standalone overlay and one hosted in the activity, as each reads the theme
        // preferences.
        check.accept(new OverlayValidationView(app).backgroundLayout.getBackground());
        OverlayValidationActivity screen = Robolectric.buildActivity(OverlayValidationActivity.class).setup().get();
        check.accept(screen.overlayView.backgroundLayout.getBackground());
    }

    /** A 40 x 20 JPEG whose EXIF gives the orientation. */
    private static File jpeg(int orientation) throws Exception {
        File file = File.createTempFile("picked", ".jpg");
        // A black 40 x 20 JPEG written with desktop ImageIO, since the test runs on the JVM.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", file);
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        return file;
    }

    /**
     * Searches depth first and returns the first view of the type, or null when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}

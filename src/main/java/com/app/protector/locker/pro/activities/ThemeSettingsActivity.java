/*
 * Lets the user choose the unlock-screen background: a solid colour, a picked picture or the
 * default gradient. The choice lives in LockPrefs under current_unlock_theme, and applyUnlockTheme
 * previews it on themeLayoutBG. For a picture, request 111 asks for storage access, and the picker
 * then opens with request 110. onActivityResult decodes the image downsampled, rotates it by its
 * EXIF orientation, saves a JPEG copy in internal storage and stores that copy's path.
 */
package com.app.protector.locker.pro.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.helper.AppHelper;
import app.locker.ui.ThemeSettingsCloseListener;
import app.locker.ui.PickThemeImageClick;
import app.locker.ui.ResetThemeClick;
import app.locker.ui.ColorPickerClick;
import app.locker.core.common.base.utils.BitmapRotator;
import app.prefs.store.LockPrefs;

import com.app.protector.locker.pro.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

public class ThemeSettingsActivity extends AppCompatActivity {

    /**
     * Preview surface whose background applyUnlockTheme replaces.
     */
    public ConstraintLayout themeLayoutBG;
    public CardView bgColorCard, bgPictureCard, bgDefaultCard;

    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };


    /**
     * The storage request (111) is answered here, not in onActivityResult: once write access is
     * granted the gallery picker opens with request 110.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the write permission is checked, through checkSelfPermission rather than
        // grantResults; if it is still missing, nothing opens.
        if (requestCode == 111 && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 110);
    }

    /////////ON ACTIVITY RESULT/////////////////////

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 110 is the gallery pick; cancelled or empty results are ignored.
        if (requestCode == 110 && resultCode == RESULT_OK) {

            if (data != null && data.getData() != null) {
                Uri selectedImage = data.getData();
                Bitmap bitmap = null;
                String path = "";
                boolean decoded = false;

                try {
                    // The full-size decode only supplies the width for the sample size; the stream
                    // is then reopened and the image decoded a second time, downsampled.
                    Bitmap selectedImageBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                    InputStream input = getContentResolver().openInputStream(selectedImage);
                    BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
                    // A 2000 px wide image gives 4 and is decoded at a quarter of each side.
                    // Widths under 1000 px give 0 or 1, which BitmapFactory treats as no
                    // downsampling.
                    sampleOptions.inSampleSize = selectedImageBitmap.getWidth() / 500;
                    bitmap = BitmapFactory.decodeStream(input, null, sampleOptions);
                    // Set once both decodes returned without an exception; decodeStream can still
                    // have returned null, hence the separate null check.
                    decoded = true;
                    input.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (decoded) {
                    if (bitmap != null) {
                        // The DATA column gives a file path that is used only to read EXIF data;
                        // if the lookup throws, path stays empty.
                        String[] dataColumn = {MediaStore.Images.Media.DATA};
                        try (Cursor cur = getContentResolver().query(selectedImage, dataColumn, null, null, null)) {
                            cur.moveToFirst();
                            int dataColumnIndex = cur.getColumnIndex(dataColumn[0]);
                            path = cur.getString(dataColumnIndex);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                        Log.e("QWWQWQ", "Initial image path: " + path);

                        //fix rotation for the new image
                        ExifInterface exif = null;
                        // When the EXIF data cannot be read, orientation stays normal and the
                        // bitmap is left unrotated.
                        try {
                            File pictureFile = new File(path);
                            exif = new ExifInterface(pictureFile.getAbsolutePath());
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }

                        int orientation = ExifInterface.ORIENTATION_NORMAL;

                        if (exif != null)
                            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                        // Only the three pure rotations are corrected; any other orientation value
                        // leaves the bitmap as decoded.
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                bitmap = BitmapRotator.rotate(bitmap, 90);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                bitmap = BitmapRotator.rotate(bitmap, 270);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                bitmap = BitmapRotator.rotate(bitmap, 180);
                                break;
                        }
                    }

                    //Save image to Internal Storage and take path => to create copy! IMPORTANT

                    //SAVE FILE IN INTERNAL STORAGE -- dd_MM_yyyy_hh_mm_ss.jpg
                    String date = DateFormat.format("dd_MM_yyyy_hh_mm_ss", new Date()).toString();
                    File file = new File(getFilesDir(), date + ".jpg");
                    path = file.getAbsolutePath();
                    Log.d("SAVED", "saveToInternal: filepath = " + path);

                    try (FileOutputStream outputStream = new FileOutputStream(file)) {
                        // Quality 100 is the highest JPEG setting. Any exception while writing
                        // resets path to empty, so the toast below appears and no theme is stored.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

                        outputStream.flush();
                    } catch (Exception e) {
                        e.printStackTrace();
                        path = "";
                    }
                }

                Log.e("QWWQWQ", "Selected theme Image: " + selectedImage);

                // path is empty when decoding or saving the copy failed. Otherwise it holds the
                // copy's path.
                if (path.isEmpty()) {
                    Toast.makeText(this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
                }
                else {

                    //Set image theme
                    SharedPreferences.Editor editor = LockPrefs.getInstance(this).prefs.edit();
                    // The picture path is stored first. current_unlock_theme then names that same
                    // preference key, which is how applyUnlockTheme picks its branch.
                    editor.putString("picture_bg_unlock_theme", path);
                    editor.apply();

                    //Set current theme
                    SharedPreferences.Editor themeEditor = LockPrefs.getInstance(this).prefs.edit();
                    themeEditor.putString("current_unlock_theme", "picture_bg_unlock_theme");
                    themeEditor.apply();

                    //Apply Theme
                    applyUnlockTheme();
                }
            }
        }
        else if (requestCode == 111 && resultCode == RESULT_OK) {
            // A request 111 that returns as an activity result with RESULT_OK also opens the
            // gallery picker.
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 110);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean darkMode = LockPrefs.getInstance(this).prefs.getBoolean("dark_mode", false);
        if (darkMode) {
            setTheme(R.style.DarkTheme);
        }
        // The theme is set before setContentView so the layout inflates with it; no language step
        // runs on this screen.
        setContentView(R.layout.activity_theme_settings);

        //setup toolbar
        Toolbar toolbar = findViewById(R.id.toolbar_settings);
        toolbar.setTitle(getResources().getString(R.string.setting_customize_unlock_screen));
        toolbar.setNavigationOnClickListener(new ThemeSettingsCloseListener(this));

        themeLayoutBG = findViewById(R.id.themeLayoutBG);
        bgColorCard = findViewById(R.id.bgCustomColorBtn);
        bgPictureCard = findViewById(R.id.bgCustomPictureBtn);
        bgDefaultCard = findViewById(R.id.bgDefaultBtn);

        // Shows the stored theme before any card listener can change it.
        applyUnlockTheme();

        bgColorCard.setOnClickListener(new ColorPickerClick(this));
        bgPictureCard.setOnClickListener(new PickThemeImageClick(this));
        bgDefaultCard.setOnClickListener(new ResetThemeClick(this));
    }


    /**
     * The value of current_unlock_theme doubles as the preference key holding the data.
     * "color_bg_unlock_theme" reads an int colour that defaults to white, and
     * "picture_bg_unlock_theme" reads a file path. An empty or unknown value falls back to the
     * gradient drawable.
     */
    public final void applyUnlockTheme() {
        String currentTheme = LockPrefs.getInstance(this).prefs.getString("current_unlock_theme", "");

        if (currentTheme.equals("color_bg_unlock_theme"))  {
            themeLayoutBG.setBackgroundColor(LockPrefs.getInstance(this).prefs.getInt("color_bg_unlock_theme", Color.WHITE));
        }
        else if (currentTheme.equals("picture_bg_unlock_theme")) {
            // Decodes the saved copy from the stored path through AppHelper.decodeBitmap.
            Bitmap bitmap = AppHelper.decodeBitmap(LockPrefs.getInstance(this).prefs.getString("picture_bg_unlock_theme", ""));
            themeLayoutBG.setBackground(new BitmapDrawable(getResources(), bitmap));
        }
        else {
            themeLayoutBG.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_gradient_main));
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }


}

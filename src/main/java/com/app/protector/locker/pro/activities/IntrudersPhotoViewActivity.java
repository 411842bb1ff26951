package com.app.protector.locker.pro.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.widget.ImageView;

import com.app.protector.locker.pro.R;
import com.bumptech.glide.Glide;

import app.apps.AppUtils;
import app.locker.ui.PhotoCloseClickListener;
import app.locker.ui.PhotoDeleteClickListener;
import app.locker.ui.PhotoOpenClickListener;
import app.locker.ui.PhotoShareClickListener;
import app.prefs.store.LockPrefs;

import java.io.File;

/**
 * One intruder photo, from the "EXTRA_IMAGE_PATH" extra, with close, delete, open and share.
 */
public class IntrudersPhotoViewActivity extends AppCompatActivity {

    public String photoPath;
    public ImageView image;
    public ImageView closeButton;
    public ImageView deleteButton;
    public ImageView openButton;
    public ImageView shareButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView, so the inflated views use it.
        boolean darkMode = LockPrefs.getInstance(this).prefs.getBoolean("dark_mode", false);
        if (darkMode) {
            setTheme(R.style.DarkTheme);
        }
        AppUtils.applyLanguage(this);
        setContentView(R.layout.activity_intruders_photo_view);

        // Null when the extra is missing; new File(null) below then throws a NullPointerException.
        photoPath = getIntent().getStringExtra("EXTRA_IMAGE_PATH");

        image = findViewById(R.id.intruderPhoto);
        closeButton = findViewById(R.id.closePhotoBtn);
        deleteButton = findViewById(R.id.deletePhotoBtn);
        openButton = findViewById(R.id.openPhotoBtn);
        shareButton = findViewById(R.id.sharePhotoBtn);

        // Glide ties the load to this activity, so it is dropped when the activity is destroyed.
        Glide.with(this).load(photoPath).into(image);

        closeButton.setOnClickListener(new PhotoCloseClickListener(this));
        deleteButton.setOnClickListener(new PhotoDeleteClickListener(this));
        openButton.setOnClickListener(new PhotoOpenClickListener(this));
        // The share takes the file name and the path.
        shareButton.setOnClickListener(new PhotoShareClickListener(this, new File(photoPath).getName()));
    }
}

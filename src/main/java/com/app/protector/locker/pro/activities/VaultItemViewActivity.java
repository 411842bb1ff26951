/*
 * Shows a single vault item. onCreate reads the item's paths, name, id and media type from the
 * launching intent. It loads the saved file into an image view through Glide and passes this
 * activity to separate listener objects for the close, delete, restore, share and play controls.
 * Those listeners are built with this activity, whose fields are public. A result launcher
 * registered in onCreate reports to a DeleteTempFileCallback, and onStop deletes whatever file
 * tempFile holds. copyFile and deleteInternalMedia are file helpers that the shown code does not
 * call itself.
 */
package com.app.protector.locker.pro.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.locker.ui.DeleteTempFileCallback;
import app.locker.ui.RestoreConfirmClick;
import app.locker.ui.VaultItemCloseClickListener;
import app.locker.ui.VaultItemDeleteClickListener;
import app.locker.ui.VaultItemDeleteListener;
import app.locker.ui.VaultItemProgressClickListener;
import app.prefs.store.LockPrefs;

import com.app.protector.locker.pro.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VaultItemViewActivity extends AppCompatActivity {
    public String savedAbsolutePath;
    /**
     * The two init paths are read from the intent in onCreate and are not used anywhere else in
     * this class.
     */
    public String initAbsolutePath;
    /**
     * Never assigned in this class; onStop deletes the file it points to and then resets it to
     * null, so a second stop does not try the delete again.
     */
    public File tempFile;
    public String initRelativePath;
    public ImageView mediaView;
    public TextView titleView;
    public ImageView playIcon;
    public String mediaName;
    public ImageView deleteButton;
    public ImageView restoreButton;
    public ImageView shareButton;
    public String vaultId;
    public boolean isImage;
    public ActivityResultLauncher<Intent> playerLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Check preference for dark mode and apply the theme early
        SharedPreferences prefs = LockPrefs.getInstance(this).prefs;
        boolean isDarkMode = prefs.getBoolean("dark_mode", false); // Default to false
        // setTheme has to run before setContentView, because the theme takes effect when the
        // layout is inflated; views created earlier would keep the default theme.
        if (isDarkMode) {
            setTheme(R.style.DarkTheme); // Apply dark theme
        }
        // Set the layout after applying the theme
        setContentView(R.layout.activity_vault_item_view);

        mediaView = findViewById(R.id.vaultMediaView);
        playIcon = findViewById(R.id.playIcon);
        titleView = findViewById(R.id.vaultMediaTitle);
        deleteButton = findViewById(R.id.deleteMediaBtn);
        restoreButton = findViewById(R.id.restoreMediaBtn);
        shareButton = findViewById(R.id.shareMediaBtn);
        Toolbar toolbar = findViewById(R.id.toolbar_intruders);
        toolbar.setNavigationOnClickListener(new VaultItemCloseClickListener(this));

        vaultId = getIntent().getStringExtra("EXTRA_VAULT_ID");
        savedAbsolutePath = getIntent().getStringExtra("EXTRA_MEDIA_FILE_SAVED_ABSOLUTE_PATH");
        initAbsolutePath = getIntent().getStringExtra("EXTRA_MEDIA_FILE_INIT_ABSOLUTE_PATH");
        initRelativePath = getIntent().getStringExtra("EXTRA_MEDIA_FILE_INIT_RELATIVE_PATH");
        mediaName = getIntent().getStringExtra("EXTRA_MEDIA_FILE_SAVED_NAME");
        // Defaults to true, so a missing extra counts as an image, and only an explicit false
        // reveals the play icon below.
        isImage = getIntent().getBooleanExtra("EXTRA_MEDIA_FILE_TYPE", true);

        if (!isImage) {
            // is video, show play icon
            playIcon.setVisibility(View.VISIBLE);
        }

        // Without this fallback, a name missing from the intent would leave the title empty.
        if (mediaName == null) {
            mediaName = "Unknown";
        }

        titleView.setText(mediaName);

        // As in the vault list: a centre-cropped drawable request, then the placeholder, the path and
        // the target.
        RequestBuilder<Drawable> imageRequest = Glide.with(getApplicationContext())
                .asDrawable()
                .centerCrop();
        imageRequest = imageRequest.placeholder(getResources().getDrawable(R.drawable.gray_placeholder, null));
        imageRequest.load(savedAbsolutePath);
        imageRequest.into(mediaView);

        // Handle the delete button click
        deleteButton.setOnClickListener(new VaultItemDeleteClickListener(this));

        restoreButton.setOnClickListener(new RestoreConfirmClick(this));

        // The share button is wired to a VaultItemDeleteListener, not to a share-specific class.
        shareButton.setOnClickListener(new VaultItemDeleteListener(this));

        playIcon.setOnClickListener(new VaultItemProgressClickListener(this));

        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why the launcher is created in onCreate rather than when the play icon is clicked.
        playerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new DeleteTempFileCallback(this)
        );
    }

    @Override
    public void onStop() {
        super.onStop();

        if (tempFile != null) {
            boolean deleteResult = tempFile.delete();
            tempFile = null;
            Log.d("AAAZC", "onStop, deleteResult: " + deleteResult);
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; a 2500-byte source takes reads of 1024,
     * 1024 and 452 bytes. An existing destination is truncated. Try-with-resources closes both
     * streams even on failure, and any IOException reaches the caller.
     */
    public final void copyFile(File sourceFile, File destFile) throws IOException {
        try (InputStream inputStream = new FileInputStream(sourceFile);
             OutputStream outputStream = new FileOutputStream(destFile)) {

            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
        }
    }
    /**
     * The parameter shadows the field of the same name. getDir returns this app's private
     * directory for that name and creates it if needed. A missing file only makes delete return
     * false, which is logged. Any exception is caught and logged rather than thrown.
     */
    public final void deleteInternalMedia(String mediaName) {
        try {
            File directory = getDir("mediaDir", Context.MODE_PRIVATE);
            File file = new File(directory, mediaName);
            boolean result = file.delete();
            Log.d("QWQWQ", "'" + mediaName + "' file deleting result: " + result);
        } catch (Exception ee) {
            ee.printStackTrace();
            Log.e("QWQWQ", "failed to delete media from internal: " + mediaName);
        }
    }
}

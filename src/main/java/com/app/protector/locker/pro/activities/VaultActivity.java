/*
 * Shows vault entries in a two-column grid and imports new images and videos into the vault. The
 * add button's listener leads to request 767 for storage access, and the multi-select picker then
 * opens as 667. Picked URIs go to encryptImages, which shows a progress dialog and runs
 * VaultImportRunnable on a new thread. convertVaultItem moves a single resolved file into internal
 * storage, appends a record to LockPrefs, deletes the original and schedules list reloads. Every
 * UI step in convertVaultItem goes through runOnUiThread, so it can be called from a worker
 * thread.
 */
package com.app.protector.locker.pro.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.Manifest;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.locker.ui.VaultEmptyStateUpdater;
import app.locker.ui.VaultRefreshRunnable;
import app.locker.ui.VaultWarningClickListener;
import app.locker.ui.VaultEncryptErrorTask;
import app.locker.ui.CloseVaultClick;
import app.locker.ui.VaultPermissionClickListener;
import app.locker.ui.VaultImportRunnable;
import app.locker.ui.VaultActivityHolder;
import app.vault.actions.VaultAdapter;
import app.apps.AppUtils;
import app.apps.UriPathResolver;
import app.apps.MediaScanClient;
import app.locker.dialog.VaultProgressDialog;
import app.vault.item.VaultItem;
import app.prefs.store.LockPrefs;

import com.app.protector.locker.pro.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class VaultActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    /**
     * This same list instance is handed to the adapter, so reloadVaultItems changes what the
     * adapter shows by editing it in place.
     */
    public List<VaultItem> vaultItems;
    public VaultAdapter vaultAdapter;
    public FloatingActionButton addButton;
    public ImageView emptyStateIcon, warningButton;

    public static String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    public final void pickImages() {
        Intent intent;
        intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        startActivityForResult(intent, 667);
    }

    /**
     * The storage request (767) is answered here, not in onActivityResult: once write access is
     * granted the picker opens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the write permission is checked; without it the picker stays closed.
        if (requestCode == 767 && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            pickImages();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // A single pick arrives in getData, several in ClipData. If neither is set, an empty
            // list still reaches encryptImages and the dialog shows 0 of 0.
            if (requestCode == 667 && resultCode == RESULT_OK && null != data) {
                ArrayList<Uri> mArrayUri = new ArrayList<>();

                //Get images URI
                if (data.getData() != null) {
                    //single picture
                    Uri mImageUri = data.getData();
                    mArrayUri.add(mImageUri);
                }
                else {
                    //multiple pictures
                    if (data.getClipData() != null) {
                        ClipData mClipData = data.getClipData();
                        for (int i = 0; i < mClipData.getItemCount(); i++) {
                            ClipData.Item item = mClipData.getItemAt(i);
                            mArrayUri.add(item.getUri());
                        }
                    }
                }

                Log.e("QWWQWQ", "Selected Images size: " + mArrayUri.size());
                Log.e("QWWQWQ", "Selected Images: " + mArrayUri);

                //Show dialog and encrypt here!
                encryptImages(mArrayUri);
            }
            else if (requestCode == 767 && resultCode == RESULT_OK) {
                pickImages();
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(this, R.string.error_unknown, true);
        }
    }

    /**
     * Shows a progress dialog that cannot be cancelled, starting at 0 of uriList.size() (for
     * example 0 of 3). It then hands the list and dialog to VaultImportRunnable on a new thread
     * and returns without waiting.
     */
    public final void encryptImages(ArrayList<Uri> uriList) {
        //Show progress dialog in here
        VaultProgressDialog progressDialog = new VaultProgressDialog(this);
        progressDialog.messageView.setText(getString(R.string.encrypting) + "...");
        progressDialog.setCancelable(false);
        progressDialog.updateProgress(0, uriList.size());
        progressDialog.show();

        Window window = progressDialog.getWindow();
        if (window != null) {
            // The window width is set after show(), stretching the dialog to full screen width.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        new Thread(new VaultImportRunnable(this, uriList, progressDialog)).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean darkMode = LockPrefs.getInstance(this).prefs.getBoolean("dark_mode", false);
        if (darkMode) {
            setTheme(R.style.DarkTheme);
        }
        setContentView(R.layout.activity_vault);

        //setup toolbar
        Toolbar toolbar = findViewById(R.id.toolbar_vault);
        toolbar.setTitle(getResources().getString(R.string.vault));
        toolbar.setNavigationOnClickListener(new CloseVaultClick(this));

        //Map UI
        addButton = findViewById(R.id.plusBtn);
        emptyStateIcon = findViewById(R.id.noItemsIcon);
        warningButton = findViewById(R.id.warningBtn);
        recyclerView = findViewById(R.id.recycler_view);

        // The list is created before the first reload and before the adapter, so both use the same
        // instance.
        vaultItems = new ArrayList<>();

        //Reload vault items
        reloadVaultItems();

        vaultAdapter = new VaultAdapter(this, vaultItems);
        addButton.setOnClickListener(new VaultPermissionClickListener(this));
        warningButton.setOnClickListener(new VaultWarningClickListener(this));

        // Adapter events go to VaultActivityHolder, which receives this activity.
        vaultAdapter.listener = new VaultActivityHolder(this);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(vaultAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        //Reload vault items
        reloadVaultItems();

        // The adapter exists once onCreate finished; the check guards the refresh post all the
        // same.
        if (vaultAdapter != null) {
            runOnUiThread(new VaultRefreshRunnable(this));
        }
    }



    /**
     * Moves one resolved file into the vault; failures are reported through VaultEncryptErrorTask
     * on the UI thread, with the resolver passed along.
     */
    public final void convertVaultItem(UriPathResolver resolver) {
        try {

            //Get item path, name and folder
            String name = resolver.fileName, folderName = resolver.folderName, path = resolver.path;
            // The later steps run only when the copy into internal storage succeeded.
            boolean saved = resolver.saveFileToInternal();

            if (saved) {
                String uniqueId = UUID.randomUUID().toString();

                //'\u20b1' separates the fields, so it is replaced with 'P' inside each value
                LockPrefs.getInstance(this).addToList("saved_vault_item_key", uniqueId.replace("\u20b1", "P") + "\u20b1"
                        + path.replace("\u20b1", "P") + "\u20b1"
                        + folderName.replace("\u20b1", "P") + "\u20b1"
                        + name.replace("\u20b1", "P"));

                // The record keeps the original path, which is deleted next. If the delete fails,
                // the original stays and no media scan is triggered, but the record remains.
                File file = new File(path);
                boolean deleted = file.delete();

                if (deleted) {
                    //notify MediaScanner about the deleted file
                    new MediaScanClient(this, path);
                }

                //Reload vault items
                runOnUiThread(this::reloadVaultItems);

                //Refresh Recycler view
                if (vaultAdapter != null) {
                    // The list reload and the adapter refresh are posted in this order, so the
                    // refresh sees the reloaded list.
                    runOnUiThread(new VaultRefreshRunnable(this));
                }

                Log.i("ConvertVaultItem", name);
            }
            else {
                // A failed save becomes an exception, so the single catch below handles every
                // failure.
                throw new FileNotFoundException();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            runOnUiThread(new VaultEncryptErrorTask(this, resolver));
        }
    }

    /**
     * Refills the shared list in place from LockPrefs and reverses it, so stored [a, b, c] shows
     * as [c, b, a]. It does not notify the adapter; callers post VaultRefreshRunnable for that.
     */
    public final void reloadVaultItems() {
        vaultItems.clear();
        vaultItems.addAll(LockPrefs.getInstance(this).getVaultItems());
        Collections.reverse(vaultItems);

        Log.e("SAVED", "Saved vault items: " + vaultItems);

        //Run UI
        runOnUiThread(new VaultEmptyStateUpdater(this));
    }

    @Override
    public void onStart() {
        super.onStart();

    }


    /**
     * Handler bound to the main looper, usable from any thread to post work to the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
}

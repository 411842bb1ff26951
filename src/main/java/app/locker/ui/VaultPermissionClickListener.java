/*
 * Starts image picking from the vault screen only when write access to external storage is
 * granted. Otherwise it requests the vault's storage permissions with request code 767, and the
 * result arrives under that code in the activity's permission callback.
 */
package app.locker.ui;

import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.protector.locker.pro.activities.VaultActivity;

public final class VaultPermissionClickListener implements View.OnClickListener {
    public final VaultActivity vault;

    public VaultPermissionClickListener(VaultActivity vault) {
        this.vault = vault;
    }

    @Override
    public final void onClick(View view) {
        if (ContextCompat.checkSelfPermission(this.vault, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this.vault, VaultActivity.STORAGE_PERMISSIONS, 767);
        } else {
            this.vault.pickImages();
        }
    }
}

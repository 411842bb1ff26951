/*
 * Activity-result callback that removes the vault item viewer's temporary file once the launched
 * activity returns, whatever the result.
 */
package app.locker.ui;

import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.app.protector.locker.pro.activities.VaultItemViewActivity;

public final class DeleteTempFileCallback implements ActivityResultCallback<ActivityResult> {
    public final VaultItemViewActivity activity;

    @Override
    public final void onActivityResult(final ActivityResult result) {
        // The field is cleared whether or not delete succeeds, so a later result never retries the
        // same file. The delete outcome is only logged.
        if (activity.tempFile != null) {
            final boolean delete = activity.tempFile.delete();
            activity.tempFile = null;
            Log.d("AAAZC", "registerPlayerActivityForResult, deleteResult: " + delete);
        }
    }

    public DeleteTempFileCallback(final VaultItemViewActivity vaultItemViewActivity) {
        this.activity = vaultItemViewActivity;
    }
}

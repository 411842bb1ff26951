/*
 * Shows a toast naming a file that failed to encrypt; it can run on any thread, because the toast
 * is posted to the main looper.
 */
package app.locker.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.apps.ToastRunnable;
import app.apps.UriPathResolver;
import app.util.PrefsUtils;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.VaultActivity;

public final class VaultEncryptErrorTask implements Runnable {
    public final VaultActivity activity;
    public final UriPathResolver vaultFile;

    public VaultEncryptErrorTask(VaultActivity activity, UriPathResolver vaultFile) {
        this.activity = activity;
        this.vaultFile = vaultFile;
    }

    @Override
    public final void run() {
        // The text is the failed-encrypt message and an opening apostrophe, with the file name and
        // a closing apostrophe passed to appendTwo.
        String message = PrefsUtils.appendTwo(new StringBuilder().append(activity.getString(R.string.error_failed_encrypt_file)).append("'"),
                vaultFile.fileName, "'");
        new Handler(Looper.getMainLooper()).post(new ToastRunnable(activity, message, false));
    }
}

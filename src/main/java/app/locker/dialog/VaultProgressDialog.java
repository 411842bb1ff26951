/*
 * Shows a modal progress dialog with a title, a message and a completed/total counter that callers
 * update through updateProgress.
 */
package app.locker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.protector.locker.pro.R;

public class VaultProgressDialog extends Dialog {

    public TextView titleView, messageView, progressTextView;

    public VaultProgressDialog(Context context) {
        super(context);
        setTitle(null);
        // The back key does not dismiss it, so the code that shows it must also dismiss it.
        setCancelable(false);
        setOnCancelListener(null);
        View view = LayoutInflater.from(context).inflate(R.layout.vault_custom_progress_dialog, null);
        setContentView(view);

        titleView = view.findViewById(R.id.vaultDialogTitle);
        messageView = view.findViewById(R.id.vaultDialogMessage);
        progressTextView = view.findViewById(R.id.vaultDialogProgressText);

        // Cleared so no counter shows until the first update.
        progressTextView.setText("");
    }

    /**
     * For example, 3 and 10 display "3/10"; values are not checked, so 0 and 0 display "0/0".
     */
    public void updateProgress(int completed, int total) {
        String text = completed + "/" + total;
        progressTextView.setText(text);
    }
}

/*
 * Recolors a dialog's positive, negative and neutral buttons to the app text color once the dialog
 * shows.
 */
package app.apps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.app.protector.locker.pro.R;

public final class DialogButtonColorizer implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;

    public final Activity activity;

    public DialogButtonColorizer(AlertDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Buttons are fetched here because an AlertDialog builds its button views only when shown;
        // before that getButton returns null.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(activity.getResources().getColor(R.color.textColor));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(activity.getResources().getColor(R.color.textColor));
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL)
                .setTextColor(activity.getResources().getColor(R.color.textColor));

    }
}

/*
 * Opens a language picker from the settings screen, listing the entries of the languages_list
 * array resource.
 */
package app.locker.ui;

import android.app.AlertDialog;
import android.view.View;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.SettingsActivity;

public class LanguageDialogListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public LanguageDialogListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Built on settings.activity rather than on the settings object itself, with the custom
        // alert style.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity, R.style.AlertDialogCustom);
        String[] langs = activity.getResources().getStringArray(R.array.languages_list);

        // Item taps go to LanguageSelectListener, which receives this listener and, through it,
        // the settings activity.
        builder.setItems(langs, new LanguageSelectListener(this));

        builder.setNegativeButton(activity.activity.getResources().getString(R.string.cancel),
                DismissDialogClick.INSTANCE);

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}

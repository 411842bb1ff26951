/*
 * Applies a language picked from a list dialog. The chosen row index is mapped to a code from the
 * languages_codes array and stored under "language" through PrefsUtils. The main screen and the
 * settings screen are then finished and started again. The owner's activity field supplies the
 * resources, the preferences and the restarts.
 */
package app.locker.ui;

import android.content.DialogInterface;
import android.content.Intent;

import app.prefs.store.LockPrefs;

import app.util.PrefsUtils;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.MainActivity;

public final class LanguageSelectListener implements DialogInterface.OnClickListener {
    public final LanguageDialogListener settings;

    public LanguageSelectListener(LanguageDialogListener settings) {
        this.settings = settings;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        String language;
        String[] languages_codes = this.settings.activity.getResources().getStringArray(R.array.languages_codes);
        // An index past the end of the array, for example 7 when there are five codes, falls back
        // to "en".
        if (languages_codes.length > i) {
            language = languages_codes[i];
        } else {
            language = "en";
        }
        LockPrefs lockPrefs = LockPrefs.getInstance(this.settings.activity);
        PrefsUtils.putStringPreference(lockPrefs.prefs, "language", language);

        // Restart both screens so the new language is applied
        this.settings.activity.finishMainActivity();
        this.settings.activity.activity.finish();
        this.settings.activity.startActivity(new Intent(this.settings.activity.activity, MainActivity.class));
        this.settings.activity.startActivity(new Intent(this.settings.activity.activity, this.settings.activity.activity.getClass()));
    }
}

/*
 * Writes the state of the security screen's prevent-uninstall switch into the LockPrefs store
 * under "prevent_apps_uninstallation" on every change of the checked state.
 */
package app.locker.ui;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.prefs.store.LockPrefs;
import app.util.PrefsUtils;

import com.app.protector.locker.pro.activities.SecuritySettingsActivity;

import java.util.Objects;

public final class PreventUninstallCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SecuritySettingsActivity activity;

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        Objects.requireNonNull(activity);
        final SharedPreferences prefs = LockPrefs.getInstance(activity).prefs;
        // The new checked state is stored unchanged and nothing else reacts here, so other code
        // only sees it when it next reads the preference.
        PrefsUtils.putBooleanPreference(prefs, "prevent_apps_uninstallation", isChecked);
    }

    public PreventUninstallCheckListener(final SecuritySettingsActivity securitySettingsActivity) {
        this.activity = securitySettingsActivity;
    }
}

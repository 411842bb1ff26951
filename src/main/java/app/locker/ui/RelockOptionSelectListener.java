/*
 * Turns the chosen relock label into a delay in seconds, stores it as an int under
 * "relock_option", shows the label on the settings screen and resets "app_launch_time". Labels are
 * compared by text against the five non-immediate options taken from the dialog.
 */
package app.locker.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

import com.app.protector.locker.pro.activities.SecuritySettingsActivity;

import app.prefs.store.LockPrefs;

import app.util.PrefsUtils;

public final class RelockOptionSelectListener implements DialogInterface.OnClickListener {
    public final SecuritySettingsActivity activity;
    /**
     * The dialog's item array, indexed by which. The five labels below are the entries it is
     * compared with.
     */
    public final String[] options;
    public final String option10Minutes;
    public final String option1Minute;
    public final String option30Minutes;
    public final String option30Seconds;
    public final String option5Minutes;

    public RelockOptionSelectListener(SecuritySettingsActivity securitySettingsActivity, String[] options, String option30Seconds, String option1Minute, String option5Minutes, String option10Minutes, String option30Minutes) {
        this.activity=securitySettingsActivity;
        this.options=options;
        this.option30Seconds=option30Seconds;
        this.option1Minute=option1Minute;
        this.option5Minutes=option5Minutes;
        this.option10Minutes=option10Minutes;
        this.option30Minutes=option30Minutes;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int relockSeconds;
        SecuritySettingsActivity securitySettingsActivity = this.activity;
        // The checks run in this order and the first equal label wins, so if two labels had the
        // same text the shorter delay would be picked. For example, which 3 holds the 5-minute
        // label and gives 300.
        if (options[which].equals(option30Seconds)) {
            relockSeconds = 30;
        } else if (options[which].equals(option1Minute)) {
            relockSeconds = 60;
        } else if (options[which].equals(option5Minutes)) {
            relockSeconds = 300;
        } else if (options[which].equals(option10Minutes)) {
            relockSeconds = 600;
        } else if (options[which].equals(option30Minutes)) {
            relockSeconds = 1800;
        } else {
            relockSeconds = 0;
        }
        // Appending the empty string only turns the int into text for the debug log, for example
        // "600" for 10 minutes.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(relockSeconds);
        stringBuilder.append("");
        Log.d("CURR_OPTION", stringBuilder.toString());
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // readers in this process see the new delay immediately.
        SharedPreferences.Editor editor = LockPrefs.getInstance(securitySettingsActivity).prefs.edit();
        editor.putInt("relock_option", relockSeconds);
        editor.apply();
        securitySettingsActivity.relockOptionChosenText.setText(options[which]);
        // null is passed for app_launch_time only after the new delay has been saved and shown.
        PrefsUtils.putStringPreference(LockPrefs.getInstance(securitySettingsActivity).prefs, "app_launch_time", null);
    }
}

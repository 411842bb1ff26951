package app.locker.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

import com.app.protector.locker.pro.activities.SecuritySettingsActivity;

import app.prefs.store.LockPrefs;

import app.util.PrefsUtils;

/**
 * Turns the chosen relock label into seconds and stores it under "relock_option".
 */
public final class RelockOptionSelectListener implements DialogInterface.OnClickListener {
    public final SecuritySettingsActivity activity;
    public final String[] options;
    public final String option10Minutes;
    public final String option1Minute;
    public final String option30Minutes;
    public final String option30Seconds;
    public final String option5Minutes;

    public RelockOptionSelectListener(SecuritySettingsActivity securitySettingsActivity, String[] str, String str2, String str3, String str4, String str5, String str6) {
        this.activity=securitySettingsActivity;
        this.options=str;
        this.option30Seconds=str2;
        this.option1Minute=str3;
        this.option5Minutes=str4;
        this.option10Minutes=str5;
        this.option30Minutes=str6;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2;
        SecuritySettingsActivity securitySettingsActivity = this.activity;
        String[] strArr = this.options;
        String str = this.option30Seconds;
        String str2 = this.option1Minute;
        String str3 = this.option5Minutes;
        String str4 = this.option10Minutes;
        String str5 = this.option30Minutes;
        // Compares by text, so two labels with the same wording would map to the first match.
        if (strArr[i].equals(str)) {
            i2 = 30;
        } else if (strArr[i].equals(str2)) {
            i2 = 60;
        } else if (strArr[i].equals(str3)) {
            i2 = 300;
        } else if (strArr[i].equals(str4)) {
            i2 = 600;
        } else if (strArr[i].equals(str5)) {
            i2 = 1800;
        } else {
            // Covers "immediately" and any unmatched label, giving a relock delay of 0 seconds.
            i2 = 0;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(i2);
        stringBuilder.append("");
        Log.d("CURR_OPTION", stringBuilder.toString());
        SharedPreferences.Editor editor = LockPrefs.getInstance(securitySettingsActivity).prefs.edit();
        editor.putInt("relock_option", i2);
        editor.apply();
        securitySettingsActivity.relockOptionChosenText.setText(strArr[i]);
        // Clears "app_launch_time" so that the new delay is not measured against an old launch
        // time.
        PrefsUtils.putStringPreference(LockPrefs.getInstance(securitySettingsActivity).prefs, "app_launch_time", null);
    }
}

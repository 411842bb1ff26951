/*
 * Settings button handler that passes the settings activity to AppUtils.sendProblemReport, which
 * does the actual reporting.
 */
package app.locker.ui;

import android.view.View;

import app.apps.AppUtils;

import com.app.protector.locker.pro.activities.SettingsActivity;

public final class SettingsButtonListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsButtonListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.sendProblemReport(activity);
    }
}

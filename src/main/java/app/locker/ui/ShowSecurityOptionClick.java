/*
 * Click listener that calls openCreatePattern on the security settings screen with the argument 2.
 * The clicked view is not used.
 */
package app.locker.ui;

import android.view.View;

import com.app.protector.locker.pro.activities.SecuritySettingsActivity;

public final class ShowSecurityOptionClick implements View.OnClickListener {
    public final SecuritySettingsActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.openCreatePattern(2);
    }

    public ShowSecurityOptionClick(final SecuritySettingsActivity securitySettingsActivity) {
        this.activity = securitySettingsActivity;
    }
}

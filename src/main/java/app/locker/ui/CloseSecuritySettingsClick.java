/*
 * Click listener that closes the security settings screen it was built with by calling finish on
 * it, whatever view was clicked.
 */
package app.locker.ui;

import android.view.View;

import com.app.protector.locker.pro.activities.SecuritySettingsActivity;

public final class CloseSecuritySettingsClick implements View.OnClickListener {
    public final SecuritySettingsActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public CloseSecuritySettingsClick(final SecuritySettingsActivity securitySettingsActivity) {
        this.activity = securitySettingsActivity;
    }
}

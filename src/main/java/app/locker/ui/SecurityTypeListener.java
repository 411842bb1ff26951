/*
 * Starts pattern creation from the security settings screen by calling openCreatePattern with 1,
 * the create type other listeners here use for a pattern.
 */
package app.locker.ui;

import android.view.View;

import com.app.protector.locker.pro.activities.SecuritySettingsActivity;

public final class SecurityTypeListener implements View.OnClickListener {
    public final SecuritySettingsActivity activity;

    public SecurityTypeListener(SecuritySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.openCreatePattern(1);
    }
}

/*
 * Opens the screen for creating a new unlock secret and tells it which kind to create.
 */
package app.locker.ui;

import android.content.Intent;
import android.view.View;

import com.app.protector.locker.pro.activities.CreateNewPatternActivity;
import com.app.protector.locker.pro.activities.SecuritySettingsActivity;

public final class PatternSetupClickListener implements android.view.View.OnClickListener {
    public final SecuritySettingsActivity activity;

    public PatternSetupClickListener(SecuritySettingsActivity securitySettingsActivity) {
        this.activity=securitySettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SecuritySettingsActivity securitySettingsActivity = this.activity;
        Intent intent = new Intent(securitySettingsActivity, CreateNewPatternActivity.class);
        // create_type_key is 2 when the current unlock mode is "pin_code_key" and 1 for any other
        // mode. currentUnlockMode must not be null, because equals is called on it.
        intent.putExtra("create_type_key", securitySettingsActivity.currentUnlockMode.equals("pin_code_key") ? 2 : 1);
        securitySettingsActivity.startActivity(intent);
    }
}

/*
 * Click listener on the security settings screen that opens CreateSecurityQuestionsActivity
 * through an explicit intent without extras.
 */
package app.locker.ui;

import android.content.Intent;
import android.view.View;

import com.app.protector.locker.pro.activities.CreateSecurityQuestionsActivity;
import com.app.protector.locker.pro.activities.SecuritySettingsActivity;

import java.util.Objects;

public final class OpenSecurityQuestionsClick implements View.OnClickListener {
    public final SecuritySettingsActivity activity;

    @Override
    public final void onClick(View view) {
        // This check runs first, so a null activity throws here before any intent is built or any
        // activity is started.
        Objects.requireNonNull(activity);
        final Intent intent = new Intent(activity, CreateSecurityQuestionsActivity.class);
        activity.startActivity(intent);
    }

    public OpenSecurityQuestionsClick(final SecuritySettingsActivity securitySettingsActivity) {
        this.activity = securitySettingsActivity;
    }
}

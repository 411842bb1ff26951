/*
 * Click listener on the security settings screen that starts IntrudersActivity with an explicit
 * intent carrying no extras.
 */
package app.locker.ui;

import android.content.Intent;
import android.view.View;

import com.app.protector.locker.pro.activities.IntrudersActivity;
import com.app.protector.locker.pro.activities.SecuritySettingsActivity;

import java.util.Objects;

public final class OpenIntrudersClick implements View.OnClickListener {
    public final SecuritySettingsActivity activity;

    @Override
    public final void onClick(View view) {
        // A null activity fails here with a NullPointerException rather than inside the Intent
        // constructor, so the cause is reported at this point.
        Objects.requireNonNull(activity);
        final Intent intent = new Intent(activity, IntrudersActivity.class);
        activity.startActivity(intent);
    }

    public OpenIntrudersClick(final SecuritySettingsActivity securitySettingsActivity) {
        this.activity = securitySettingsActivity;
    }
}

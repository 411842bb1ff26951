/*
 * Click listener on MainActivity that opens SecuritySettingsActivity through an explicit intent
 * with no extras.
 */
package app.locker.ui;

import android.content.Intent;
import android.view.View;

import com.app.protector.locker.pro.activities.MainActivity;
import com.app.protector.locker.pro.activities.SecuritySettingsActivity;

import java.util.Objects;

public final class OpenSecuritySettingsClick implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        // A null activity throws a NullPointerException here, before the intent is created.
        Objects.requireNonNull(activity);
        final Intent intent = new Intent(activity, SecuritySettingsActivity.class);
        activity.startActivity(intent);
    }

    public OpenSecuritySettingsClick(final MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}

/*
 * Click listener on MainActivity that starts SettingsActivity with a plain explicit intent.
 */
package app.locker.ui;

import android.content.Intent;
import android.view.View;

import com.app.protector.locker.pro.activities.MainActivity;
import com.app.protector.locker.pro.activities.SettingsActivity;

import java.util.Objects;

public final class OpenSettingsClick implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        // A missing activity fails fast with a NullPointerException instead of inside the Intent
        // constructor.
        Objects.requireNonNull(activity);
        final Intent intent = new Intent(activity, SettingsActivity.class);
        activity.startActivity(intent);
    }

    public OpenSettingsClick(final MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}

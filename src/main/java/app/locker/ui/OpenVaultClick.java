/*
 * Click listener on MainActivity that opens VaultActivity with an explicit intent without extras.
 */
package app.locker.ui;

import android.content.Intent;
import android.view.View;

import com.app.protector.locker.pro.activities.MainActivity;
import com.app.protector.locker.pro.activities.VaultActivity;

import java.util.Objects;

public final class OpenVaultClick implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        // The null check makes a missing activity throw here rather than while the intent is
        // built.
        Objects.requireNonNull(activity);
        final Intent intent = new Intent(activity, VaultActivity.class);
        activity.startActivity(intent);
    }

    public OpenVaultClick(final MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}

/*
 * Handles the Next button on the permissions screen. When the button is fully opaque, it opens
 * unlock validation if a code exists for the current mode, and code creation otherwise. When the
 * button is dimmed, it only shows a toast asking for every permission.
 */
package app.locker.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.prefs.store.LockPrefs;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.CreateNewPatternActivity;
import com.app.protector.locker.pro.activities.OverlayValidationActivity;
import com.app.protector.locker.pro.activities.PermissionsActivity;

public final class PermissionsNextListener implements View.OnClickListener {
    public final PermissionsActivity activity;

    public PermissionsNextListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Alpha serves as the enabled check here, so it must stay in step with how the activity
        // dims this button.
        if (activity.nextButton.getAlpha() == 1.0) {
            String unlockMode = LockPrefs.getInstance(activity).prefs.getString("current_unlock_mode", "");
            // A stored code counts only for the matching mode: pattern_key needs a non-empty
            // pattern, pin_code_key needs a non-empty PIN (checked in the branch below), and any
            // other mode has none.
            boolean hasStoredCode = unlockMode.equals("pattern_key") ? !LockPrefs.getInstance(activity).prefs.getString("pattern_key", "").isEmpty() : false;

            int typeIfUnlockEmpty;
            if (unlockMode.equals("pin_code_key")) {
                typeIfUnlockEmpty = 2;
                hasStoredCode = !LockPrefs.getInstance(activity).prefs.getString("pin_code_key", "").isEmpty();
            } else {
                typeIfUnlockEmpty = 1;
            }

            Intent intent = new Intent(activity, OverlayValidationActivity.class);
            // For example, pin_code_key with an empty PIN gives create type 2 and opens
            // CreateNewPatternActivity, and an unset mode gives type 1.
            if (!hasStoredCode) {
                intent = new Intent(activity, CreateNewPatternActivity.class);
                intent.putExtra("create_type_key", typeIfUnlockEmpty);
            }

            // Added to whichever screen was chosen.
            intent.putExtra("should_main_activity_key", true);
            activity.startActivity(intent);
            activity.finish();
        } else {
            Toast.makeText(activity, R.string.error_all_permission_should_be_allowed, Toast.LENGTH_SHORT).show();
        }

    }
}

/*
 * Checks the typed security answer against the stored one; on a match it opens pattern or PIN
 * creation so a new unlock code can be set, and otherwise shows an error toast.
 */
package app.locker.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.prefs.store.LockPrefs;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.CreateNewPatternActivity;
import com.app.protector.locker.pro.activities.ForgotPasswordActivity;

public final class ForgotAnswerListener implements View.OnClickListener {
    public final ForgotPasswordActivity activity;

    public ForgotAnswerListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Plain String.equals, so the comparison is exact and case-sensitive.
        if (LockPrefs.getInstance(activity).prefs.getString("security_answer", "")
                .equals(activity.answerInput.getText().toString())) {
            Intent intent = new Intent(activity, CreateNewPatternActivity.class);
            // Create type 2 when the current mode is pin_code_key, otherwise 1, so any other mode,
            // including an unset one, leads to pattern creation.
            intent.putExtra("create_type_key",
                    LockPrefs.getInstance(activity)
                            .prefs.getString("current_unlock_mode", "")
                            .equals("pin_code_key") ? 2 : 1);
            activity.startActivity(intent);
            // Finishing removes the question screen, so back does not return to it.
            activity.finish();
        } else {
            Toast.makeText(activity, R.string.error_wrong_answer, Toast.LENGTH_SHORT).show();
        }

    }
}

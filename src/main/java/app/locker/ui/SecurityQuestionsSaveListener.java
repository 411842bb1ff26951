/*
 * Saves the chosen security question and answer when the save button is fully opaque, then closes
 * the screen. When openNextScreen is set, it first starts the main screen if every permission is
 * granted, or the permissions screen otherwise. A dimmed button only shows a toast about answer
 * length.
 */
package app.locker.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.helper.AppHelper;
import app.prefs.store.LockPrefs;
import app.util.PrefsUtils;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.CreateSecurityQuestionsActivity;
import com.app.protector.locker.pro.activities.MainActivity;
import com.app.protector.locker.pro.activities.PermissionsActivity;

public final class SecurityQuestionsSaveListener implements View.OnClickListener {
    public final CreateSecurityQuestionsActivity activity;

    public SecurityQuestionsSaveListener(CreateSecurityQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Log.d("RREE2", String.valueOf(activity.questionSpinner.getSelectedItemPosition()));
        if (activity.saveButton.getAlpha() == 1.0) {
            // The question is stored as the spinner's position index, not its text, so reordering
            // the question list changes which question a saved index means.
            LockPrefs.getInstance(activity).prefs.edit().putInt("security_question",
                    activity.questionSpinner.getSelectedItemPosition()).apply();
            PrefsUtils.putStringPreference(LockPrefs.getInstance(activity).prefs, "security_answer", activity.answerInput.getText().toString());
            if (activity.openNextScreen) {
                Intent intent;
                if (AppHelper.hasAllPermissions(activity)) {
                    intent = new Intent(activity, MainActivity.class);
                } else {
                    intent = new Intent(activity, PermissionsActivity.class);
                }

                activity.startActivity(intent);
            }

            // Finishes in both flows, so the previous screen returns when openNextScreen is false.
            activity.finish();
        } else {
            Toast.makeText(activity, R.string.error_at_least_three_character, Toast.LENGTH_SHORT).show();
        }

    }
}

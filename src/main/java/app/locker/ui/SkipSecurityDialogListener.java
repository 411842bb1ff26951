/*
 * Dialog button handler that skips setting a security question. It stores the literal "skip" as
 * the answer, then opens the permissions screen if any permission is missing and otherwise the
 * main screen. Finally it closes the question screen.
 */
package app.locker.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import app.prefs.store.LockPrefs;
import app.helper.AppHelper;

import com.app.protector.locker.pro.activities.CreateSecurityQuestionsActivity;
import com.app.protector.locker.pro.activities.MainActivity;
import com.app.protector.locker.pro.activities.PermissionsActivity;

public final class SkipSecurityDialogListener implements DialogInterface.OnClickListener {
    public final CreateSecurityQuestionsActivity activity;

    public SkipSecurityDialogListener(CreateSecurityQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        SharedPreferences.Editor editor = LockPrefs.getInstance(activity).prefs.edit();
        editor.putString("security_answer", "skip");
        editor.apply();
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(!AppHelper.hasAllPermissions(activity) ? new Intent(activity, PermissionsActivity.class) : intent);
        // Finishing removes the question screen from the back stack, so back does not return to
        // it.
        activity.finish();
    }
}

package app.locker.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.CreateSecurityQuestionsActivity;

/**
 * Asks for confirmation before skipping the security question.
 */
public final class SkipSecurityQuestionsListener implements View.OnClickListener {
    public final CreateSecurityQuestionsActivity activity;

    public SkipSecurityQuestionsListener(CreateSecurityQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // No title is set, so the message and the warning icon carry the prompt.
        builder.setTitle(null);
        builder.setMessage(activity.getString(R.string.security_question_skip_message));
        builder.setNegativeButton(R.string.no, null);
        // Only Yes acts. No passes a null listener, which just dismisses the dialog.
        builder.setPositiveButton(R.string.yes, new SkipSecurityDialogListener(activity));
        builder.setIcon(R.drawable.warning_icon);
        builder.show();
    }
}

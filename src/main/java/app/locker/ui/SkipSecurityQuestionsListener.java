package app.locker.ui;

import android.view.View;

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
        a.b.c.g.a_2 builder = new a.b.c.g.a_2(activity);
        builder.a_5.e = null;
        builder.a_5.g = activity.getString(R.string.security_question_skip_message);
        builder.b(R.string.no, null);
        builder.c(R.string.yes, new SkipSecurityDialogListener(activity));
        builder.a_5.c = R.drawable.warning_icon;
        builder.e();
    }
}

/*
 * Dims or brightens the save button of the security-questions screen as text is typed into the
 * field it watches. Only onTextChanged acts, and it reads the whole current text on each change.
 */
package app.locker.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.app.protector.locker.pro.activities.CreateSecurityQuestionsActivity;

public class AlphaTextWatcher implements TextWatcher {
    public final CreateSecurityQuestionsActivity activity;

    @Override
    public void afterTextChanged(final Editable editable) {
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
        // Three or more characters give full opacity, so "ab" leaves the button at 0.5 and "abc"
        // raises it to 1.0. Only the alpha changes, not whether the button is enabled.
        if (charSequence.length() > 2) {
            this.activity.saveButton.setAlpha(1.0f);
        }
        else {
            this.activity.saveButton.setAlpha(0.5f);
        }
    }

    public AlphaTextWatcher(final CreateSecurityQuestionsActivity activity) {
        this.activity = activity;
    }
}

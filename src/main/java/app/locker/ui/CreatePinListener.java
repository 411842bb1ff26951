/*
 * Handles the PIN pad of CreateNewPatternActivity in two passes. The first full PIN is kept in the
 * activity's firstPin, and the second must equal it before the code is saved under "pin_code_key".
 * Progress and clear events only mirror the entered text into pinTextView.
 */
package app.locker.ui;

import app.pinlock.ui.PinEventListener;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.CreateNewPatternActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class CreatePinListener implements PinEventListener {
    public final CreateNewPatternActivity activity;

    @Override
    public void onPinComplete(final String text) {
        this.activity.pinTextView.setText((CharSequence)text);
        // An empty firstPin marks the first pass. The stored value is read back from the text view
        // that was just set to the entered PIN.
        if (this.activity.firstPin.isEmpty()) {
            this.activity.firstPin = this.activity.pinTextView.getText().toString();
            this.activity.titleView.setText(this.activity.getString(R.string.confirm_pin));
            this.activity.pinLockView.resetPinLockView();
            this.activity.pinTextView.setText("");
        }
        else if (text.equals(this.activity.firstPin)) {
            CreateNewPatternActivity.saveCode(this.activity, "pin_code_key");
        }
        else {
            // A mismatch resets the pad and the text but keeps firstPin, so the next entry is
            // checked against the same first PIN.
            this.activity.pinLockView.resetPinLockView();
            this.activity.pinTextView.setText("");
            YoYo.with(Techniques.Shake).duration(600L).playOn(this.activity.pinLockView);
        }
    }

    @Override
    public void onPinProgress(final int pinLength, final String text) {
        this.activity.pinTextView.setText((CharSequence)text);
    }

    @Override
    public void onPinCleared() {
        this.activity.pinTextView.setText("");
    }

    public CreatePinListener(final CreateNewPatternActivity activity) {
        this.activity = activity;
    }
}

/*
 * Handles a successful unlock on the overlay validation screen. When the activity's
 * openMainActivity flag is set, it opens the main screen. If no security answer is stored, it
 * opens the security-question setup screen instead. It then closes the overlay with a fade.
 */
package app.locker.ui;

import android.content.Intent;

import app.prefs.store.LockPrefs;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.CreateSecurityQuestionsActivity;
import com.app.protector.locker.pro.activities.MainActivity;
import com.app.protector.locker.pro.activities.OverlayValidationActivity;

public class OverlayValidationCallback implements OverlayValidationView.OverlayListener {
    public final OverlayValidationActivity activity;

    public OverlayValidationCallback(OverlayValidationActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onUnlock() {
        if (this.activity.openMainActivity) {
            Intent toMain = new Intent(this.activity, MainActivity.class);
            String answer = LockPrefs.getInstance(this.activity).prefs.getString("security_answer", "");
            // Without a stored security answer, ask the user to create one first
            if (answer.isEmpty()) {
                toMain = new Intent(this.activity, CreateSecurityQuestionsActivity.class);
                toMain.putExtra("should_main_activity_key", true);
            }
            this.activity.startActivity(toMain);
        }
        // The overlay is finished whether or not another screen was started.
        this.activity.finish();
        // Called right after finish() so the fade replaces the default exit animation of this
        // screen.
        this.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}

/*
 * Submit handler for a rating dialog: it sets should_show_dialog to false, then sends high ratings
 * to the app's store page, sends other nonzero ratings to the problem report email, and answers an
 * empty rating with a pulse animation.
 */
package app.apps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRatingBar;

import app.prefs.store.LockPrefs;
import com.app.protector.locker.pro.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class RatingSubmitListener implements View.OnClickListener {
    public final Activity activity;

    public final AppCompatRatingBar ratingBar;

    public final AlertDialog dialog;

    public RatingSubmitListener(Activity activity, AppCompatRatingBar ratingBar, AlertDialog dialog) {
        this.activity = activity;
        this.ratingBar = ratingBar;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        LockPrefs prefsHelper = LockPrefs.getInstance(activity);
        // The flag is cleared on every click, even when the rating is 0 and the dialog stays open.
        prefsHelper.prefs.edit().putBoolean("should_show_dialog", false).apply();

        // Only ratings above 3 reach the store; a rating of exactly 3 falls to the problem report
        // branch.
        if (ratingBar.getRating() > 3) {
            dialog.dismiss();
            Toast.makeText(activity.getApplicationContext(), R.string.thank_you_for_feedback, Toast.LENGTH_SHORT).show();
            try {
                // If no app opens the store URL, the exception is only printed; the dialog has
                // already closed.
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse((new StringBuilder("http://play.google.com/store/apps/details?id="))
                                .append(activity.getPackageName()).toString())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (ratingBar.getRating() != 0) {
                dialog.dismiss();
                Toast.makeText(activity.getApplicationContext(), R.string.thank_you_for_feedback, Toast.LENGTH_SHORT).show();
                AppUtils.sendProblemReport(activity);
            } else {
                // A zero rating counts as no choice: the bar pulses with a 250 ms animation and
                // the dialog stays open.
                YoYo.with(Techniques.Pulse).duration(250L).repeat(1).playOn(ratingBar);
                return;
            }
        }
    }
}

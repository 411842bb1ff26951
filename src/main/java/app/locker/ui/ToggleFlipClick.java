/*
 * Opens MainActivity's search bar. When the search layout is hidden, it is made visible and
 * flipped in over 500 ms, the search button is hidden, and the search view takes focus.
 */
package app.locker.ui;

import android.view.View;

import com.app.protector.locker.pro.activities.MainActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class ToggleFlipClick implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        // Clicks while the layout is already visible do nothing, so repeated taps never restart
        // the flip-in animation.
        if (activity.searchLayout.getVisibility() == View.GONE) {
            activity.searchLayout.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.FlipInX).duration(500L).playOn(activity.searchLayout);
            activity.searchButton.setVisibility(View.GONE);
            activity.searchView.requestFocus();
        }
    }

    public ToggleFlipClick(final MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}

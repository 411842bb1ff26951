/*
 * Closes MainActivity's search bar: the query is cleared and submitted, and then the search layout
 * flips out over 200 ms.
 */
package app.locker.ui;

import android.view.View;

import com.app.protector.locker.pro.activities.MainActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class HideFlipAnimClick implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        activity.searchView.setQuery("", true);
        // Hiding the layout and showing the search button again wait for
        // SwitchViewsAnimatorCallback at the end of the animation, so the flip stays visible.
        YoYo.with(Techniques.FlipOutX).duration(200L).onEnd(new SwitchViewsAnimatorCallback(activity)).playOn(activity.searchLayout);
    }

    public HideFlipAnimClick(final MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}

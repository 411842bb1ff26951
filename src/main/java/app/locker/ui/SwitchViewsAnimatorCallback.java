/*
 * End-of-animation callback for MainActivity's search bar. Once the flip-out finishes, the search
 * layout is set to GONE so it takes no space, and the search button is shown again in its place.
 */
package app.locker.ui;

import android.animation.Animator;
import android.view.View;

import com.app.protector.locker.pro.activities.MainActivity;
import com.daimajia.androidanimations.library.YoYo;

public final class SwitchViewsAnimatorCallback implements YoYo.AnimatorCallback {
    public final MainActivity activity;

    @Override
    public final void call(final Animator animator) {
        activity.searchLayout.setVisibility(View.GONE);
        activity.searchButton.setVisibility(View.VISIBLE);
    }

    public SwitchViewsAnimatorCallback(final MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}

package app.locker.ui;

import androidx.appcompat.widget.SearchView;

import com.app.protector.locker.pro.activities.MainActivity;

/**
 * Query listener bound to MainActivity; it declares no callbacks of its own.
 */
public class SearchQueryListener implements SearchView.l {

    public final MainActivity activity;

    public SearchQueryListener(MainActivity activity) {
        this.activity = activity;
    }

}

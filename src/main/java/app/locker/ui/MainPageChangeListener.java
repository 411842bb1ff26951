/*
 * Empties the main screen's search box whenever the tab pager scrolls or selects a page, so a
 * query typed on one tab is dropped when moving to another.
 */
package app.locker.ui;

import androidx.viewpager.widget.ViewPager;

import com.app.protector.locker.pro.activities.MainActivity;

public class MainPageChangeListener implements ViewPager.OnPageChangeListener {

    public final MainActivity activity;

    public MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Passing true submits the empty query, so the query listener is told too; this runs on
        // every scroll callback.
        activity.searchView.setQuery("", true);
    }

    @Override
    public void onPageSelected(int position) {
        activity.searchView.setQuery("", true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

/*
 * Supplies a fixed set of tab fragments and titles, one page per map entry. The LinkedHashMap's
 * insertion order keeps each title at the same index as its fragment. Both lists are copied once,
 * so later changes to the map are not seen.
 */
package app.vault.actions;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MediaTabPagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments;
    public final List<String> titles;

    public MediaTabPagerAdapter(FragmentManager fragmentManager, LinkedHashMap<String, Fragment> fragmentMap) {
        // Only the current page's fragment is moved to RESUMED, and the others stop at STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = new ArrayList<>(fragmentMap.keySet());
        this.fragments = new ArrayList<>(fragmentMap.values());
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}

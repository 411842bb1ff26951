package app.vault.actions;

import a.o.b.c0;
import a.o.b.h0;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Keeps titles and fragments in the map's insertion order, so index i of each list belongs to the
 * same tab.
 */
public class MediaTabPagerAdapter extends h0 {
    public final List<a.o.b.m> fragments;
    public final List<String> titles;

    public MediaTabPagerAdapter(c0 fragmentManager, LinkedHashMap<String, a.o.b.m> fragmentMap) {
        super(fragmentManager, 1);
        // Copies are taken at construction; later changes to the map are not seen.
        this.titles = new ArrayList<>(fragmentMap.keySet());
        this.fragments = new ArrayList<>(fragmentMap.values());
    }

    @Override
    public int c() {
        return fragments.size();
    }
}

/*
 * Supplies a ViewPager with fragments by index and labels each page for a tab strip; the fragment
 * list alone sets the page count, while the title array may be shorter than the list or null.
 */
package com.renneza.baselib.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments, titled from a parallel array for the tab strip.
 */
public class MFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final String[] titles;

    /**
     * The list and array are kept by reference, so later changes to them show through here.
     */
    public MFragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title gives null instead of an exception: with three fragments and titles
        // {"A","B"}, position 2 has no label.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}

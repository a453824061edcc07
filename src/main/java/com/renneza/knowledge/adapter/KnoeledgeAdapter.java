/*
 * Supplies a ViewPager with fragments and tab titles from two parallel lists read at the same
 * index, so the titles list must be at least as long as the fragments list.
 */
package com.renneza.knowledge.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class KnoeledgeAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private List<String> mTitles;

    public KnoeledgeAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
    @Override
    public long getItemId(int position) {
        // The page id is the title's hash, so two pages with equal titles get the same id and
        // resolve to the same cached fragment.
        return mTitles.get(position).hashCode();
    }
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed, so after `notifyDataSetChanged` the pager
        // rebuilds each page instead of keeping its old one.
        return PagerAdapter.POSITION_NONE;
    }
}

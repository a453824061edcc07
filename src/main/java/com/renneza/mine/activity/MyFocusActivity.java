/*
 * Shows three saved-item lists under the title "我的收藏", one per tab of a sliding tab strip.
 * initView creates the three fragments and gives them to a ViewPager through the inner
 * ChildAdapter. It then binds the tab strip to that pager with the fixed title array. ChildAdapter
 * reads mFragments and mTitles straight from the activity, so the two must stay the same length
 * and in the same order. The back button closes the screen.
 */
package com.renneza.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.mvp.IPresenter;
import com.renneza.mine.R;
import com.renneza.mine.fragment.FocusConsultFragment;
import com.renneza.mine.fragment.FocusCourseFragment;
import com.renneza.mine.fragment.FocusDietFragment;

import java.util.ArrayList;

public class MyFocusActivity extends BaseMVPActivity implements View.OnClickListener {
    private RelativeLayout rl_back;
    private TextView tv_title;
    
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * getPageTitle indexes this array by pager position, so title i labels mFragments.get(i);
     * adding a fragment without a matching title would throw ArrayIndexOutOfBoundsException.
     */
    private final String[] mTitles = {"资讯", "课程", "膳食建议"};
    private ChildAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_focus;
    }

    @Override
    public void initView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title = (TextView) this.findViewById(R.id.tv_title);
        tv_title.setText("我的收藏");

        // Insertion order fixes tab order: position 0 is consult, 1 is course and 2 is diet,
        // matching mTitles.
        mFragments.add(new FocusConsultFragment());
        mFragments.add(new FocusCourseFragment());
        mFragments.add(new FocusDietFragment());

        ViewPager mViewPager = (ViewPager) findViewById(R.id.viewpag);
        mViewPager.setAdapter(mAdapter = new ChildAdapter(getSupportFragmentManager()));
        SlidingTabLayout mTablayout = (SlidingTabLayout) findViewById(R.id.tablayout_titl);
        mTablayout.setViewPager(mViewPager,mTitles);
    }

    @Override
    public void onClick(View v) {
        // Only rl_back registers this listener, so any click that arrives here closes the screen.
        finish();
    }

    private class ChildAdapter extends FragmentPagerAdapter {
        public ChildAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            return mFragments.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }
    
}

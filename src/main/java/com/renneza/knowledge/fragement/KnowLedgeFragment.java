/*
 * Hosts two top-level pages, news and courses, in a ViewPager driven by a Material TabLayout with
 * custom tab views. initTablayout builds the title and fragment lists, gets both pages through
 * ARouter paths, attaches the adapter, links the tabs and styles them. setStatus then restyles
 * every tab whenever one is selected. A MainTabChangeBean event switches pages from outside;
 * EventBus registration is made while the layout is requested and removed in onDestroyView. The
 * status bar is made transparent with light text, and the tab row is used as the title bar.
 */
package com.renneza.knowledge.fragement;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.renneza.baselib.base.BaseMVPFragment;
import com.renneza.baselib.bean.MainTabChangeBean;
import com.renneza.knowledge.adapter.KnoeledgeAdapter;
import com.renneza.knowledge.presenter.KnowLedgePresenter;
import com.renneza.news.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe：知识主页面
 */
public class KnowLedgeFragment extends BaseMVPFragment<KnowLedgePresenter> implements ViewPager.OnPageChangeListener {
    private TabLayout tablayout;
    private ViewPager viewpage;

    /**
     * Kept across view rebuilds, so the same page instances are reused instead of being fetched
     * again through ARouter.
     */
    private ConsultFragment consultFragment;
    private CourseFragment courseFragment;
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles in page order, parallel to mFragments.
     */
    private List<String> mTitles = new ArrayList<>();
    private KnoeledgeAdapter knoeledgeAdapter;

    @Override
    protected KnowLedgePresenter createPresenter() {
        return new KnowLedgePresenter();
    }

    /**
     * Position 0 shows the news page; any other value, including negatives or values above 1,
     * shows the course page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(MainTabChangeBean mainTabChangeBean) {
            if (mainTabChangeBean.getPosition() == 0) {
                viewpage.setCurrentItem(0);
            } else {
                viewpage.setCurrentItem(1);
            }
    }

    @Override
    protected int getLayoutResId() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Injection runs alongside EventBus registration each time the layout is requested.
        ARouter.getInstance().inject(this);
        return R.layout.fragment_knoledge;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in getLayoutResId, so a recreated view registers again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view) {
        tablayout = view.findViewById(R.id.xtablayout);
        viewpage = view.findViewById(R.id.viewpage);
        LinearLayout rlTablayout = view.findViewById(R.id.rl_tablayout);
        //沉浸式状态栏
        ImmersionBar.with(getActivity())
                //透明状态栏
                .transparentStatusBar()
                //状态栏字体为亮色
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                //不开启键盘监听
                .keyboardEnable(false)
                .titleBar(rlTablayout)
                .init();
        // Called after both views are found, because initTablayout uses viewpage and tablayout
        // directly.
        initTablayout();
    }

    private void initTablayout() {

        // The guards in this method let a second call, after the view is recreated, reuse the
        // existing titles, fragments and adapter instead of adding duplicates.
        if (mTitles.size() <= 0) {
            mTitles.add("资讯");
            mTitles.add("课程");
        }


        if (consultFragment == null) {
            // The cast requires the path to resolve to a ConsultFragment; any other type would
            // throw ClassCastException here.
            consultFragment = (ConsultFragment) ARouter.getInstance().build("/knowledge/ConsultFragment/").navigation();
        }

        if (!mFragments.contains(consultFragment)) {
            mFragments.add(consultFragment);
        }

        if (courseFragment == null) {
            courseFragment = (CourseFragment) ARouter.getInstance().build("/knowledge/CourseFragment/").navigation();
        }

        if (!mFragments.contains(courseFragment)) {
            mFragments.add(courseFragment);
        }


        if (knoeledgeAdapter == null) {
            // The child fragment manager is used, so both pages are owned by this fragment rather
            // than by the activity.
            knoeledgeAdapter = new KnoeledgeAdapter(getChildFragmentManager(), mFragments, mTitles);

        }
        viewpage.setAdapter(knoeledgeAdapter);
        viewpage.addOnPageChangeListener(this);
        // setupWithViewPager creates the tabs from the adapter. getTabView must run after it,
        // because it fetches each tab with getTabAt.
        tablayout.setupWithViewPager(viewpage);
        tablayout.setTabsFromPagerAdapter(knoeledgeAdapter);
        tablayout.setTabRippleColor(ColorStateList.valueOf(this.getContext().getResources().getColor(R.color.white)));
        // Styles tab 0 as selected, matching the pager's first page at start.
        getTabView(mTitles);
        // onTabUnselected needs no body, because setStatus restyles every tab, including the one
        // just left.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setStatus(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                setStatus(tab);
            }
        });
    }


    /**
     * Inflates one custom view per title, giving index 0 the selected style and the rest the
     * normal style. Any exception, such as a missing tab, is caught and printed, so the tabs after
     * it keep the default look.
     */
    private void getTabView(List<String> titles) {
        try {
            for (int i = 0; i < titles.size(); i++) {
                View view = LayoutInflater.from(getActivity())
                        .inflate(R.layout.tab_layout_knowledge, null);
                TextView tvTitle = view.findViewById(R.id.tv_name);
                tvTitle.setText(titles.get(i));
                tablayout.getTabAt(i).setCustomView(view);
                if (i == 0) {
                    ((TextView) tablayout.getTabAt(i).getCustomView().findViewById(R.id.tv_name)).setTextColor(Color.parseColor("#FF333333"));
                    ((TextView) tablayout.getTabAt(i).getCustomView().findViewById(R.id.tv_name)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    // Selected style: darker text, bold weight, the sp_20 size in pixels, and the
                    // iv_chose marker shown.
                    int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.sp_20);
                    ((TextView) tablayout.getTabAt(i).getCustomView().findViewById(R.id.tv_name)).setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensionPixelSize);
                    tablayout.getTabAt(i).getCustomView().findViewById(R.id.iv_chose).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) tablayout.getTabAt(i).getCustomView().findViewById(R.id.tv_name)).setTextColor(Color.parseColor("#FF666666"));
                    ((TextView) tablayout.getTabAt(i).getCustomView().findViewById(R.id.tv_name)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    // Normal style: lighter text, regular weight, the sp_16 size, and the marker
                    // hidden.
                    int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.sp_16);
                    ((TextView) tablayout.getTabAt(i).getCustomView().findViewById(R.id.tv_name)).setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensionPixelSize);
                    tablayout.getTabAt(i).getCustomView().findViewById(R.id.iv_chose).setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Compares each index with the tab's position and uses the same styles as getTabView. Example:
     * selecting tab 1 makes tab 1 bold and large with its marker, and resets tab 0 to normal.
     */
    private void setStatus(TabLayout.Tab tab) {
        try {
            for (int i = 0; i < tablayout.getTabCount(); i++) {
                if (i == (tab.getPosition())) {
                    ((TextView) tablayout.getTabAt(i).getCustomView().findViewById(R.id.tv_name)).setTextColor(Color.parseColor("#FF333333"));
                    ((TextView) tablayout.getTabAt(i).getCustomView().findViewById(R.id.tv_name)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.sp_20);
                    ((TextView) tablayout.getTabAt(i).getCustomView().findViewById(R.id.tv_name)).setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensionPixelSize);
                    tablayout.getTabAt(i).getCustomView().findViewById(R.id.iv_chose).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) tablayout.getTabAt(i).getCustomView().findViewById(R.id.tv_name)).setTextColor(Color.parseColor("#FF666666"));
                    ((TextView) tablayout.getTabAt(i).getCustomView().findViewById(R.id.tv_name)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.sp_16);
                    ((TextView) tablayout.getTabAt(i).getCustomView().findViewById(R.id.tv_name)).setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensionPixelSize);
                    tablayout.getTabAt(i).getCustomView().findViewById(R.id.iv_chose).setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * The page-change callbacks are empty; tab styling follows the TabLayout selection listener
     * instead.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

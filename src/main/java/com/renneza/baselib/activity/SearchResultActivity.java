/*
 * Shows results for one keyword as two tabbed pages. initView injects the keyword, shows it in the
 * header, then builds one SearchResultFragment per tab, typed 0 and 1, and binds them through a
 * ViewPager to the TabLayout. No presenter is used, and the cancel label finishes the activity.
 */
package com.renneza.baselib.activity;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.renneza.baselib.R;
import com.renneza.baselib.adapter.MFragmentAdapter;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.fragment.SearchResultFragment;
import com.renneza.baselib.mvp.IPresenter;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseMVPActivity implements View.OnClickListener {
    private TextView tvSearch;
    private TextView tvCancel;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private String[] titles = {"资讯", "课程"};
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Left package-private so the injector in the same package can assign it.
     */
    String keyword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void initView() {
        // Must run first: keyword is read just below for the header and again when the fragments
        // are built.
        ARouter.getInstance().inject(this);
        tvSearch = findViewById(R.id.tvSearch);
        tvSearch.setText(keyword);
        tvCancel = findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);
        initTab();
    }

    private void initTab() {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        // setupWithViewPager later removes these and rebuilds the tabs from the pager adapter's
        // page titles.
        tabLayout.addTab(tabLayout.newTab(), true);
        tabLayout.addTab(tabLayout.newTab(), false);
        // Fragment order must match the titles array, so index 0 pairs with the first title.
        fragments.add(SearchResultFragment.newInstance(0, keyword));
        fragments.add(SearchResultFragment.newInstance(1, keyword));
        viewPager.setAdapter(new MFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        // A limit equal to the page count keeps both fragments alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabRippleColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.white)));
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvCancel) {
            finish();
        }
    }
}

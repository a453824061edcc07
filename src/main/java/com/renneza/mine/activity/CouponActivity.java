/*
 * Shows a titled screen with a back button and a tab strip over a ViewPager, one fragment page per
 * tab name. initView reads its content from the title(), tabs() and page(tab) hooks. A subclass
 * changes the screen by overriding those three hooks, as IntegralDetailActivity does.
 */
package com.renneza.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.renneza.baselib.adapter.MFragmentAdapter;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.mvp.IPresenter;
import com.renneza.mine.R;
import com.renneza.mine.fragment.CouponCardFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券: hosts one CouponCardFragment per coupon state, in tabs.
 */
public class CouponActivity extends BaseMVPActivity {

    @Override
    public int getLayoutId() {
        // The layout must contain rl_back, tv_title, viewpag and tablayout_titl, because initView
        // looks each of them up.
        return R.layout.activity_my_focus;
    }

    protected String title() {
        return "优惠券";
    }

    protected String[] tabs() {
        return new String[]{"未使用", "已使用", "已过期"};
    }

    protected Fragment page(String tab) {
        return CouponCardFragment.getInstance(tab);
    }

    @Override
    public void initView() {
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(title());
        List<Fragment> pages = new ArrayList<>();
        // Pages are built in tab order, so page i of the adapter belongs under title i of the
        // strip.
        for (String tab : tabs()) {
            pages.add(page(tab));
        }
        ViewPager viewPager = findViewById(R.id.viewpag);
        // tabs() is called again here and on the next line, so it must return the same names in
        // the same order on every call.
        viewPager.setAdapter(new MFragmentAdapter(getSupportFragmentManager(), pages, tabs()));
        ((SlidingTabLayout) findViewById(R.id.tablayout_titl)).setViewPager(viewPager, tabs());
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }
}

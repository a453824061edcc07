package com.renneza.mine.activity;

import androidx.fragment.app.Fragment;

import com.renneza.mine.fragment.IntegralCardFragment;

/**
 * 积分明细: hosts the points gained and the points spent, one IntegralCardFragment each.
 */
public class IntegralDetailActivity extends CouponActivity {

    @Override
    protected String title() {
        return "积分明细";
    }

    @Override
    protected String[] tabs() {
        return new String[]{"积分获取", "积分消耗"};
    }

    @Override
    protected Fragment page(String tab) {
        return IntegralCardFragment.getInstance(tab);
    }
}

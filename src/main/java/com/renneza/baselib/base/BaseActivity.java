/*
 * Registers the screen with the app-wide activity list on creation and removes it on destruction.
 * In between, onCreate sets the layout from getLayoutId, then calls initView and initData in that
 * order.
 */
package com.renneza.baselib.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.renneza.baselib.utils.AppActivityManagerUtils;

/**
 * A screen without a presenter: its layout, then initView, then initData.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppActivityManagerUtils.getAppManager().addActivity(this);
        // The layout must be set before initView so views can be looked up there; initData runs
        // last and sees the views already set up.
        setContentView(getLayoutId());
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        AppActivityManagerUtils.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    protected void initData() {
    }
}

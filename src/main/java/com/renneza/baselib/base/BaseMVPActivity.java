/*
 * Base for presenter-driven screens. onCreate registers the activity, creates and attaches the
 * presenter, sets the layout and runs the subclass hooks; onDestroy undoes these steps in reverse
 * order. The presenter is attached before initView and initData, so both can already issue
 * requests through it. A NetworkChangeReceiver for connectivity broadcasts is registered last and
 * unregistered first.
 */
package com.renneza.baselib.base;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.renneza.baselib.mvp.IPresenter;
import com.renneza.baselib.mvp.IView;
import com.renneza.baselib.receiver.NetworkChangeReceiver;
import com.renneza.baselib.utils.AppActivityManagerUtils;

/**
 * A screen with a presenter: the presenter is made and bound first, then the layout, the status
 * bar, initView and initData. While it lives, a NetworkChangeReceiver shows the no-network tip.
 */
public abstract class BaseMVPActivity<P extends IPresenter> extends AppCompatActivity implements IView {

    protected P presenter;
    protected Context mContext;
    private NetworkChangeReceiver networkChangeReceiver;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppActivityManagerUtils.getAppManager().addActivity(this);
        // createPresenter may return null for a screen without one; every use of presenter in this
        // class checks for that.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        setContentView(getLayoutId());
        initImmersionBar();
        initView();
        initData();
        // Registered only after the views are built and initData has run.
        networkChangeReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; the receiver then gets its own onDestroy before
        // the presenter is detached.
        unregisterReceiver(networkChangeReceiver);
        networkChangeReceiver.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        AppActivityManagerUtils.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    protected abstract P createPresenter();

    public abstract int getLayoutId();

    public abstract void initView();

    protected void initData() {
    }

    protected void initImmersionBar() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}

/*
 * Base for presenter-driven fragments. onAttach creates and attaches the presenter once;
 * onCreateView inflates getLayoutResId and passes the root view to initView before initData;
 * onDestroy detaches and drops the presenter.
 */
package com.renneza.baselib.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.renneza.baselib.mvp.IPresenter;
import com.renneza.baselib.mvp.IView;

/**
 * A tab or page with a presenter: the presenter is bound when the fragment is made, the view is
 * inflated from getLayoutResId, then initView and initData run.
 */
public abstract class BaseMVPFragment<P extends IPresenter> extends Fragment implements IView {

    protected P presenter;
    protected Context mContext;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The null check keeps one presenter across repeated attaches; it is cleared only in
        // onDestroy, so a fragment that is created again gets a fresh one.
        if (presenter == null) {
            presenter = createPresenter();
            if (presenter != null) {
                presenter.attachView(this);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        // initView receives the root because the fragment's getView() is not set until
        // onCreateView returns.
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
    }

    protected abstract P createPresenter();

    protected abstract int getLayoutResId();

    protected abstract void initView(View view);

    protected void initData() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}

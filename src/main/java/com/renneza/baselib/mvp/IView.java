package com.renneza.baselib.mvp;

/**
 * What every screen offers its presenter.
 */
public interface IView {

    void showLoading();

    void hideLoading();
}

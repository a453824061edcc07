package com.renneza.baselib.mvp;

/**
 * A screen's presenter: bound to its view while the screen lives.
 */
public interface IPresenter<V extends IView> {

    void attachView(V view);

    void detachView();
}

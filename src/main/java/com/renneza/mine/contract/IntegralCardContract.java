/*
 * MVP contract for points cards. Both obtain and consume send an IntegralCardBody, and the view
 * receives an IntegralCardAddBean or an IntegralPayBean respectively.
 */
package com.renneza.mine.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.mine.bean.IntegralCardAddBean;
import com.renneza.mine.bean.IntegralPayBean;
import com.renneza.mine.body.IntegralCardBody;

public interface IntegralCardContract {
    interface View extends IView{
        void obtain(IntegralCardAddBean mBean);
        void consume(IntegralPayBean mBean);
    }
    interface Presenter{
        void obtain(IntegralCardBody body);
        void consume(IntegralCardBody body);
    }
}

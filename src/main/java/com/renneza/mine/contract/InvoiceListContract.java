/*
 * MVP contract that loads one invoice page by index and size and hands the resulting
 * InvoiceListBean to the view.
 */
package com.renneza.mine.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.mine.bean.InvoiceListBean;

public interface InvoiceListContract {
    interface View extends IView{
        void showInvoiceList(InvoiceListBean mBean);
    }
    interface Presenter{
        void getInvoiceList(int index, int size);
    }
}

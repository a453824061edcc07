/*
 * Fetches one page of invoices and passes the resulting InvoiceListBean to showInvoiceList.
 */
package com.renneza.mine.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.mine.apiservice.MineApiService;
import com.renneza.mine.bean.InvoiceListBean;
import com.renneza.mine.contract.InvoiceListContract;

public class InvoiceListPresenter extends BasePresenter<InvoiceListContract.View> implements InvoiceListContract.Presenter {
    @Override
    public void getInvoiceList(int pageIndex, int pageSize) {
        // pageIndex and pageSize are passed through untouched. Whether pages count from 0 or 1,
        // and any size limit, are therefore the service's rules.
        addSubscribe(create(MineApiService.class).getInvoiceList(pageIndex, pageSize), new BaseObserver<InvoiceListBean>() {
            @Override
            protected void onSuccess(InvoiceListBean value) {
                getView().showInvoiceList(value);
            }
        });
    }
}

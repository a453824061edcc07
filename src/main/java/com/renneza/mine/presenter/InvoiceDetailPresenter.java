/*
 * Asks the service to email one invoice to a given address and shows the Boolean outcome via
 * showSendResult.
 */
package com.renneza.mine.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.mine.apiservice.MineApiService;
import com.renneza.mine.contract.InvoiceDetailContract;

public class InvoiceDetailPresenter extends BasePresenter<InvoiceDetailContract.View> implements InvoiceDetailContract.Presenter {


    @Override
    public void sendEmail(String invoiceId, String email) {
        // Neither invoiceId nor email is checked here; both go to the service exactly as given.
        addSubscribe(create(MineApiService.class).sendEmail(invoiceId, email), new BaseObserver<Boolean>() {
            @Override
            protected void onSuccess(Boolean value) {
                getView().showSendResult(value);
            }
        });
    }
}

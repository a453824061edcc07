/*
 * MVP contract for emailing one invoice to a given address and reporting the Boolean result to the
 * view.
 */
package com.renneza.mine.contract;

import com.renneza.baselib.mvp.IView;

public interface InvoiceDetailContract {
    interface View extends IView{
        void showSendResult(Boolean mBean);
    }
    interface Presenter{
        void sendEmail(String invoiceId, String email);
    }
}

/*
 * Pairs the consult screen's view with its presenter. The presenter loads article data by body,
 * and titles either by a string key or by an integer type. The matching view callbacks receive a
 * single bean, a single titles bean, or a list of title beans.
 */
package com.renneza.knowledge.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.knowledge.bean.ConsultBean;
import com.renneza.knowledge.bean.ConsultTitlesBean;
import com.renneza.knowledge.bean.ConsultTitlesNewBean;
import com.renneza.knowledge.body.ConsultBody;

import java.util.List;

public interface ConsultContract {
    interface View extends IView {

        void getConsultData(ConsultBean consultBean);

        void getConsultTitles(ConsultTitlesBean consultTitlesBean);

        void getConsultTitlesNew(List<ConsultTitlesNewBean> consultTitlesBean);
    }

    interface Presenter {
        void getConsultData(ConsultBody body);

        void getConsultTitles(String eventKey);

        void getConsultTitlesNew(int knowType);


    }
}

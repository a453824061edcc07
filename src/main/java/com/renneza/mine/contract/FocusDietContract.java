/*
 * MVP contract for starred diets. The presenter loads a page described by FocusConsultBody or
 * toggles a diet star by id. The view receives either the FocusDietBean or a Boolean result.
 */
package com.renneza.mine.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.mine.bean.FocusDietBean;
import com.renneza.mine.body.FocusConsultBody;

public interface FocusDietContract {
    interface View extends IView{
        void showFocusDietList(FocusDietBean mBean);
        void showFocusResult(Boolean mBean);
    }
    interface Presenter{
        void getFocusDietList(FocusConsultBody body);
        void focusDiet(String dietId);
    }
}

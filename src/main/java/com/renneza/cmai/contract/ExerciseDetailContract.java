package com.renneza.cmai.contract;

import com.renneza.baselib.bean.ActivityBean;
import com.renneza.baselib.mvp.IView;

/**
 * One festival activity, loaded by its id.
 */
public interface ExerciseDetailContract {
    interface View extends IView {

        void showDetail(ActivityBean bean);
    }

    interface Presenter {

        void getDetail(String id);
    }
}

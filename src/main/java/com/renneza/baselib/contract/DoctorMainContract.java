/*
 * Pairs a view that shows doctor info, a doctor-info error or user info with a presenter that
 * fetches a doctor by id string and fetches user info.
 */
package com.renneza.baselib.contract;

import com.renneza.baselib.bean.DoctorInfoBean;
import com.renneza.baselib.bean.MineBean;
import com.renneza.baselib.mvp.IView;

public interface DoctorMainContract {

    interface View extends IView{
        void showDoctorInfo(DoctorInfoBean body);
        void showDoctorInfoError();
        void showUserInfo(MineBean body);
    }

    interface Presenter{
        void getDoctorInfo(String doctorId);
        void getUserInfo();
    }
}

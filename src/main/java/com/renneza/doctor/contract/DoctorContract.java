/*
 * MVP contract for the doctor screen. The presenter fetches the categories and hands the resulting
 * list to the view's showDoctorInfo.
 */
package com.renneza.doctor.contract;

import com.renneza.baselib.mvp.IView;
import com.renneza.doctor.bean.DoctorInfo;

import java.util.List;

public interface DoctorContract {
    interface View extends IView {

        void showDoctorInfo(List<DoctorInfo> doctorInfos);
    }

    interface Presenter {
        void getDoctorInfo();
    }
}

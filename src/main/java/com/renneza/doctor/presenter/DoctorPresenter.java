/*
 * Fetches the doctor categories through the DoctorService Observable and passes the list to the
 * attached view's showDoctorInfo on success. addSubscribe registers the subscription with the base
 * presenter. Only the success path is handled here.
 */
package com.renneza.doctor.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.doctor.apiservice.DoctorService;
import com.renneza.doctor.bean.DoctorInfo;
import com.renneza.doctor.contract.DoctorContract;

import java.util.List;

public class DoctorPresenter extends BasePresenter<DoctorContract.View> implements DoctorContract.Presenter {
    @Override
    public void getDoctorInfo() {
        addSubscribe(create(DoctorService.class).getDoctorInfo(), new BaseObserver<List<DoctorInfo>>() {
            @Override
            protected void onSuccess(List<DoctorInfo> doctorInfos) {
                getView().showDoctorInfo(doctorInfos);
            }
        });
    }
}

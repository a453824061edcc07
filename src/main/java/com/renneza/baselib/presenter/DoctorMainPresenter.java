/*
 * Loads the user's profile and one doctor's details for the main screen view. Each method asks the
 * shared service for an Observable, registers it with addSubscribe and forwards the unwrapped
 * payload to the view. Only the doctor lookup also reports failures to the view.
 */
package com.renneza.baselib.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.base.BaseResponse;
import com.renneza.baselib.bean.DoctorInfoBean;
import com.renneza.baselib.bean.MineBean;
import com.renneza.baselib.contract.DoctorMainContract;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.baselib.service.BaseLibService;

import io.reactivex.Observable;

public class DoctorMainPresenter extends BasePresenter<DoctorMainContract.View> implements DoctorMainContract.Presenter {
    @Override
    public void getUserInfo() {
        Observable<BaseResponse<MineBean>> observable = create(BaseLibService.class).getUserInfo();
        addSubscribe(observable, new BaseObserver<MineBean>() {
            @Override
            protected void onSuccess(MineBean data) {
                getView().showUserInfo(data);
            }
        });
    }

    @Override
    public void getDoctorInfo(String doctorId) {
        // The doctorId is sent as the doctorId query parameter of a GET request, as the service
        // interface declares.
        Observable<BaseResponse<DoctorInfoBean>> observable = create(BaseLibService.class).getDoctorInfo(doctorId);
        addSubscribe(observable, new BaseObserver<DoctorInfoBean>() {
            @Override
            protected void onSuccess(DoctorInfoBean data) {
                getView().showDoctorInfo(data);
            }

            // The user-info call has no such override, so its failures are handled only by the
            // base observer, while here the view is also told the doctor lookup failed.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().showDoctorInfoError();
            }
        });
    }
}

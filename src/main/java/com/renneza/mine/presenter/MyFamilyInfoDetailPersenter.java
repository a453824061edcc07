/*
 * Unbinds one family member by familyId and passes the service's String reply to getUnbindFamily
 * on the view.
 */
package com.renneza.mine.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.mine.apiservice.MineApiService;
import com.renneza.mine.contract.MyFamilyInfoDetailContract;

public class MyFamilyInfoDetailPersenter extends BasePresenter<MyFamilyInfoDetailContract.View> implements MyFamilyInfoDetailContract.Presenter {

    @Override
    public void getUnbindFamily(String familyId) {
        // The request sent is unbindFamily, with familyId forwarded unchanged; no local family
        // list is updated here.
        addSubscribe(create(MineApiService.class).unbindFamily(familyId), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String value) {
                getView().getUnbindFamily(value);
            }
        });
    }
}

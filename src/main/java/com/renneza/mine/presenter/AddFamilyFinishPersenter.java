/*
 * Requests a phone verification code and submits a family-member binding, each by pairing a
 * MineApiService call with an observer in addSubscribe. The two requests share no state. Nothing
 * in this class makes getPhoneCode run before addFamily; that order is left to the view.
 */
package com.renneza.mine.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.mine.apiservice.MineApiService;
import com.renneza.mine.contract.AddFamilyFinishContract;

public class AddFamilyFinishPersenter extends BasePresenter<AddFamilyFinishContract.View> implements AddFamilyFinishContract.Presenter {
    @Override
    public void getPhoneCode(String phone, String type) {
        // The type string is passed through unchanged, and the view receives the raw String the
        // service returns.
        addSubscribe(create(MineApiService.class).getPhoneCode(phone, type), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String value) {
                getView().getPhoneCode(value);
            }
        });
    }

    /**
     * The contract's code, phone and role go to the service in its order: phone, code, role.
     */
    @Override
    public void addFamily(String code, String phone, String familyRoleKey) {
        addSubscribe(create(MineApiService.class).addFamily(phone, code, familyRoleKey), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String value) {
                getView().addFamily(value);
            }
        });
    }
}

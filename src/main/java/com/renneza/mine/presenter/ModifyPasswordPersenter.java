/*
 * Sends a password change made of the current password and the new one entered twice, then shows
 * the service's String reply.
 */
package com.renneza.mine.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.mine.apiservice.MineApiService;
import com.renneza.mine.contract.ModifyPasswordContract;

public class ModifyPasswordPersenter extends BasePresenter<ModifyPasswordContract.View> implements ModifyPasswordContract.Presenter {
    @Override
    public void updatePass(String pass, String newpass, String renewpass) {
        // All three strings go to the service in the same order; this method does not check that
        // newpass equals renewpass.
        addSubscribe(create(MineApiService.class).updatePass(pass, newpass, renewpass), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String value) {
                getView().updatePass(value);
            }
        });
    }
}

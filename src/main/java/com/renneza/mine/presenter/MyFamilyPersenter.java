/*
 * Loads the user's own health data, the list of family members, and health data for one chosen
 * member. The own and per-member health requests both return List<MyFamilyHralthBean> but report
 * to separate view methods, so the view can tell which result arrived. All three requests are
 * independent, and the presenter stores nothing between them.
 */
package com.renneza.mine.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.mine.apiservice.MineApiService;
import com.renneza.mine.bean.MyFamilyBean;
import com.renneza.mine.bean.MyFamilyHralthBean;
import com.renneza.mine.contract.MyFamilyContract;

import java.util.List;

public class MyFamilyPersenter extends BasePresenter<MyFamilyContract.View> implements MyFamilyContract.Presenter {

    @Override
    public void getMyHealthData() {
        addSubscribe(create(MineApiService.class).getMyHealthData(), new BaseObserver<List<MyFamilyHralthBean>>() {
            @Override
            protected void onSuccess(List<MyFamilyHralthBean> value) {
                getView().getMyHealthData(value);
            }
        });
    }

    @Override
    public void getMyFamily() {
        // The family list arrives as List<MyFamilyBean>. getFamilyHealthData needs a familyId,
        // which this presenter never supplies itself.
        addSubscribe(create(MineApiService.class).getMyFamily(), new BaseObserver<List<MyFamilyBean>>() {
            @Override
            protected void onSuccess(List<MyFamilyBean> value) {
                getView().getMyFamily(value);
            }
        });
    }

    @Override
    public void getFamilyHealthData(String familyId) {
        // The familyId is forwarded unchanged, and the result goes to getFamilyHealthData rather
        // than to getMyHealthData.
        addSubscribe(create(MineApiService.class).getFamilyHealthData(familyId), new BaseObserver<List<MyFamilyHralthBean>>() {
            @Override
            protected void onSuccess(List<MyFamilyHralthBean> value) {
                getView().getFamilyHealthData(value);
            }
        });
    }
}

/*
 * Loads member-centre data: the task list, a points upgrade for a given id, and the user profile.
 * Each method creates a MineApiService request, registers it with addSubscribe and hands the
 * result to the view. The three requests share no state and may be issued in any order.
 */
package com.renneza.mine.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.bean.MineBean;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.mine.apiservice.MineApiService;
import com.renneza.mine.bean.MemberCenterNewBean;
import com.renneza.mine.bean.MemberPointsUpgradeBean;
import com.renneza.mine.contract.MemberCenterContract;

import java.util.List;

public class MemberCenterPresenter extends BasePresenter<MemberCenterContract.View> implements MemberCenterContract.Presenter {

    @Override
    public void gettaskes() {
        // The view receives the List<MemberCenterNewBean> as the service delivers it, with no
        // filtering or sorting here.
        addSubscribe(create(MineApiService.class).getTaskes(), new BaseObserver<List<MemberCenterNewBean>>() {
            @Override
            protected void onSuccess(List<MemberCenterNewBean> value) {
                getView().gettaskes(value);
            }
        });
    }

    @Override
    public void getPointsupgrade(String id) {
        // The id is forwarded unchanged, and the MemberPointsUpgradeBean result goes to
        // getPointsupgrade on the view.
        addSubscribe(create(MineApiService.class).getPointsupgrade(id), new BaseObserver<MemberPointsUpgradeBean>() {
            @Override
            protected void onSuccess(MemberPointsUpgradeBean value) {
                getView().getPointsupgrade(value);
            }
        });
    }

    @Override
    public void getUserInfo() {
        // This is the same getUserInfo service call as in MinePersenter, but here the MineBean is
        // delivered to showUserInfo.
        addSubscribe(create(MineApiService.class).getUserInfo(), new BaseObserver<MineBean>() {
            @Override
            protected void onSuccess(MineBean value) {
                getView().showUserInfo(value);
            }
        });
    }
}

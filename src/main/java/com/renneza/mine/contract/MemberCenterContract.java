/*
 * MVP contract for the member centre screen. It loads the task list, the user info and the level
 * table for a dictionary type code. Each result arrives through a separate view method.
 */
package com.renneza.mine.contract;

import com.renneza.baselib.bean.MineBean;
import com.renneza.baselib.mvp.IView;
import com.renneza.mine.bean.MemberCenterNewBean;
import com.renneza.mine.bean.MemberPointsUpgradeBean;

import java.util.List;

public interface MemberCenterContract {
    interface View extends IView{
        void gettaskes(List<MemberCenterNewBean> mBean);
        void showUserInfo(MineBean mBean);
        void getPointsupgrade(MemberPointsUpgradeBean mBean);
    }
    interface Presenter{
        void gettaskes();
        void getUserInfo();
        void getPointsupgrade(String typeCode);
    }
}

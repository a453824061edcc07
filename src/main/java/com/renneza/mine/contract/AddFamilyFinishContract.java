/*
 * MVP contract for requesting a phone code and adding a family member, with a String reply for
 * each step.
 */
package com.renneza.mine.contract;

import com.renneza.baselib.mvp.IView;

public interface AddFamilyFinishContract {
    interface View extends IView{
        void addFamily(String mBean);
        void getPhoneCode(String mBean);
    }
    interface Presenter{
        /**
         * Takes code before phone, whereas MineApiService.addFamily takes phone first.
         */
        void addFamily(String code, String phone, String familyRoleKey);

        void getPhoneCode(String phone, String businessType);
    }
}

/*
 * Requests the dietary list described by a DietaryBody and forwards the resulting DietaryListBean
 * to HomePagerRecommendContract.View. This single method is all the class does.
 */
package com.renneza.homepage.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.homepage.bean.DietaryListBean;
import com.renneza.homepage.body.DietaryBody;
import com.renneza.homepage.contract.HomePagerRecommendContract;
import com.renneza.homepage.service.HomePageApiService;

public class HomePagerRecommendPresenter extends BasePresenter<HomePagerRecommendContract.View> implements HomePagerRecommendContract.Presenter {


    /**
     * 获取膳食列表
     *
     * @param body
     */
    @Override
    public void getDietaryList(DietaryBody body) {
        // The body goes to getDietaryList unchanged. Failures fall to BaseObserver's own handling,
        // because nothing here overrides onError or calls the view on error.
        addSubscribe(create(HomePageApiService.class).getDietaryList(body), new BaseObserver<DietaryListBean>() {
            @Override
            protected void onSuccess(DietaryListBean bean) {
                getView().showDietaryList(bean);
            }
        });
    }
}

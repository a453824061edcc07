package com.renneza.knowledge.presenter;

import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.knowledge.body.KnowLedgeBody;
import com.renneza.knowledge.contract.KnowledgeContract;

/**
 * 首页的Presnter
 */

public class KnowLedgePresenter extends BasePresenter<KnowledgeContract.View> implements KnowledgeContract.Presenter {

    @Override
    public void getData(KnowLedgeBody body) {
    }


}

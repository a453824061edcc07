package com.renneza.healthmanagement.presenter;

import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.healthmanagement.contract.HistoricalCasesDetailContract;

/**
 * 编辑试历史病例 pre
 */
public class HistoricalCasesDetailPresenter extends BasePresenter<HistoricalCasesDetailContract.View> implements HistoricalCasesDetailContract.Presenter {

}

/*
 * Declares empty View and Presenter types, so the View offers only what IView does.
 */
package com.renneza.healthmanagement.contract;

import com.renneza.baselib.mvp.IView;

/**
 * 编辑 历史病例 contract
 */
public interface HistoricalCasesDetailContract {

    interface View extends IView {}

    interface Presenter {}

}

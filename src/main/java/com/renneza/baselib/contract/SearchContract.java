/*
 * Pairs a presenter that takes search words with a view that is shown a list of result strings.
 */
package com.renneza.baselib.contract;

import com.renneza.baselib.mvp.IView;

import java.util.List;

public interface SearchContract {

    interface View extends IView{
        void showSearchResult(List<String> body);
    }

    interface Presenter{
        void search(String words);
    }
}

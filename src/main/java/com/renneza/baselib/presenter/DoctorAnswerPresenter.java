/*
 * Fetches the question list and submits a filled-in pre-diagnosis form through the shared service,
 * handing each result to the attached view. Each method gets an Observable from
 * create(BaseLibService.class) and registers it with addSubscribe. The BaseObserver's onSuccess
 * then passes the unwrapped payload to the view. Only the submit path also tells the view when the
 * request fails.
 */
package com.renneza.baselib.presenter;

import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.base.BaseResponse;
import com.renneza.baselib.bean.PreDiagDto;
import com.renneza.baselib.bean.QuestionBean;
import com.renneza.baselib.contract.DoctorAnswerContract;
import com.renneza.baselib.mvp.BasePresenter;
import com.renneza.baselib.service.BaseLibService;

import io.reactivex.Observable;

import java.util.List;

public class DoctorAnswerPresenter extends BasePresenter<DoctorAnswerContract.View> implements DoctorAnswerContract.Presenter {
    @Override
    public void getQuestionList() {
        Observable<BaseResponse<List<QuestionBean>>> observable = create(BaseLibService.class).getQuestionList();
        addSubscribe(observable, new BaseObserver<List<QuestionBean>>() {
            @Override
            protected void onSuccess(List<QuestionBean> data) {
                // The data here has already been taken out of its BaseResponse wrapper, so the
                // view receives the bare question list.
                getView().showQuestionList(data);
            }
        });
    }

    @Override
    public void submitQuestion(PreDiagDto preDiagDto) {
        Observable<BaseResponse<Object>> observable = create(BaseLibService.class).submitQuestion(preDiagDto);
        addSubscribe(observable, new BaseObserver<Object>() {
            @Override
            protected void onSuccess(Object data) {
                getView().showSubmitResult(data);
            }

            // super.onError runs first so the base observer's own error handling still happens,
            // and only then does the view switch to its submit-error state.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().showSubmitError();
            }
        });
    }
}

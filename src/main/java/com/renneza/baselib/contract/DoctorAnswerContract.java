/*
 * Pairs a view that shows a submit result, a submit failure or a list of QuestionBean items with a
 * presenter that submits a PreDiagDto and requests the question list.
 */
package com.renneza.baselib.contract;

import com.renneza.baselib.bean.PreDiagDto;
import com.renneza.baselib.bean.QuestionBean;
import com.renneza.baselib.mvp.IView;

import java.util.List;

public interface DoctorAnswerContract {

    interface View extends IView{
        void showSubmitResult(Object body);
        void showSubmitError();
        void showQuestionList(List<QuestionBean> questionList);
    }

    interface Presenter{
        void submitQuestion(PreDiagDto context);
        void getQuestionList();
    }
}

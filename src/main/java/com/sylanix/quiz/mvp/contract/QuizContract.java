/*
 * Groups the quiz screen's view, presenter and model interfaces. The presenter fetches book tests
 * and submits grades or reports through the model, whose calls return Flowables wrapping an
 * ApiResponse. A successful grade submission is reported back to the view with the star count and
 * star data.
 */
package com.sylanix.quiz.mvp.contract;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.base.CommonDataLoadView;
import com.sylanix.lib_common.base.IBaseModle;
import com.sylanix.quiz.mvp.StarDataBean;
import com.sylanix.quiz.mvp.data.BookTest;
import com.sylanix.quiz.mvp.data.QuizReportReq;

import io.reactivex.Flowable;

import java.util.ArrayList;

import retrofit2.http.Body;

public interface QuizContract {

    interface View extends CommonDataLoadView {

        void submitQuizGradeSucc(int stars, StarDataBean starData);

    }

    interface Presenter extends BasePresenter<View> {

        void doGetBookTest(String uid);

        /**
         * Takes more arguments than Model.postQuizGrade, such as duration; how they map is up to
         * the implementation.
         */
        void doSubmitQuizGrade(String uid, String unitId, int sysStar, String questionnaire, int correctTotal, int questionTotal, int duration);

        void uploadQuizReport(QuizReportReq quizReportReq);
    }

    interface Model extends IBaseModle {

        Flowable<ApiResponse<ArrayList<BookTest>>> getBookTest(String uid);

        Flowable<ApiResponse<StarDataBean>> postQuizGrade(String bookId, String unitId, int type, String questionnaire, int correctTotal, int questionTotal);

        Flowable<ApiResponse<Object>> uploadQuizReport(@Body QuizReportReq quizReportReq);
    }
}

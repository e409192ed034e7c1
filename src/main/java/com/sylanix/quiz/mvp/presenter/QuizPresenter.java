/*
 * Drives the quiz screen by subscribing to QuizModel's Flowables with SimpleRequestSubscriber and
 * pushing results to the attached view. Each subscription is registered through addSubscribe on
 * the RxPresenter base. Grade-submission results reach the view only when
 * DataManager.isNewVersionApp is false. Book-test loading forwards the list only when it is
 * successful and non-empty.
 */
package com.sylanix.quiz.mvp.presenter;

import com.sylanix.businesslib.base.RxPresenter;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.lib_common.data.network.SimpleRequestSubscriber;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.quiz.mvp.StarDataBean;
import com.sylanix.quiz.mvp.contract.QuizContract;
import com.sylanix.quiz.mvp.data.BookTest;
import com.sylanix.quiz.mvp.data.QuizReportReq;
import com.sylanix.quiz.mvp.model.QuizModel;

import java.util.ArrayList;

import javax.inject.Inject;

public class QuizPresenter extends RxPresenter<QuizContract.View> implements QuizContract.Presenter {

    QuizModel quizModel;
    @Inject
    public QuizPresenter(QuizModel quizModel) {
        this.quizModel = quizModel;
    }

    /**
     * type is used only to tag the failure callback, and a success is always reported as type 1.
     * The new-version check runs when the callback fires, not when the request is subscribed.
     */
    @Override
    public void doSubmitQuizGrade(String memberid, String bookid, int unitid, String paperno, int paperCount, int finishedCount,int type) {
        addSubscribe(quizModel.postQuizGrade(memberid,bookid,unitid,paperno,paperCount,finishedCount).
                subscribeWith(new SimpleRequestSubscriber<ApiResponse<StarDataBean>>(mView, new SimpleRequestSubscriber.ActionConfig(false, 1)) {
                    @Override
                    public void onResponse(ApiResponse<StarDataBean> beanApiResponse) {
                        super.onResponse(beanApiResponse);
                        if (beanApiResponse.isSuccess() && !isNewVersion()){
                            // A successful reply with null data is dropped without any view call.
                            if (beanApiResponse.data!=null)
                            mView.submitQuizGradeSucc(1,beanApiResponse.data);
                        }
                    }

                    @Override
                    public void onFailed(ApiException exception) {
                        // A failure is reported with the caller's type and null data, and only on
                        // older app versions while mView is non-null.
                        if (mView!=null && !isNewVersion()){
                            mView.onDataLoadFailed(type,null);
                        }
                    }

                    private boolean isNewVersion(){
                        return DataManager.isNewVersionApp();
                    }
                }));
    }

    @Override
    public void uploadQuizReport(QuizReportReq reportReq) {
        // Subscribing is what starts the upload, and its reply is not forwarded to the view.
        addSubscribe(quizModel.uploadQuizReport(reportReq)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<Object>>(mView, new SimpleRequestSubscriber.ActionConfig(false, 1)) {
                    @Override
                    public void onResponse(ApiResponse<Object> objectApiResponse) {

                    }

                }));
    }

    @Override
    public void doGetBookTest(String pageNo) {
        addSubscribe(quizModel.getBookTest(pageNo).subscribeWith(new SimpleRequestSubscriber<ApiResponse<ArrayList<BookTest>>>(mView, new SimpleRequestSubscriber.ActionConfig(false, 1)) {
            @Override
            public void onResponse(ApiResponse<ArrayList<BookTest>> arrayListApiResponse) {
				super.onResponse(arrayListApiResponse);
				// Only a successful reply with at least one test reaches onDataLoadSucc, always
				// tagged 1. A null or empty list produces no view call.
				if (arrayListApiResponse.isSuccess()){
					if (arrayListApiResponse.data!=null && !arrayListApiResponse.data.isEmpty()){
						mView.onDataLoadSucc(1,arrayListApiResponse.data);
					}
				}
            }
        }));
    }
}

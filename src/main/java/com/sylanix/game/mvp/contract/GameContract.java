/*
 * Defines the MVP contract for the game screens. The Model returns RxJava Flowables of ApiResponse
 * for each server call. The Presenter, bound to a View that extends CommonDataLoadView, offers
 * void counterparts to these calls. It adds cancelUploadTask, which has no Model counterpart.
 */
package com.sylanix.game.mvp.contract;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.game.mvp.data.BookGameInfo;
import com.sylanix.game.mvp.data.PagesBean;
import com.sylanix.game.mvp.data.WordsBean;
import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.base.CommonDataLoadView;
import com.sylanix.lib_common.base.IBaseModle;

import io.reactivex.Flowable;

import java.util.ArrayList;

public interface GameContract {

    interface Model extends IBaseModle{
        Flowable<ApiResponse> requestSentencesResult(String bookId, String catName, String bookName, String topic, String wordsNum, int scoreRight, int scoreWrong);
        Flowable<ApiResponse> requestWordResult(String questionId, String wordName, String clickType);



        /**
         * isFromQr is an int here, while the Presenter's getBookActivity takes a boolean, so the
         * value must be mapped before calling the model.
         */
        Flowable<ApiResponse<BookGameInfo>> getBookActivity(String bookId, int isFromQr);

        Flowable<ApiResponse<ArrayList<WordsBean>>> requestWords(String catName);


        Flowable<ApiResponse<ArrayList<PagesBean>>> requestPages(String bookId, String topicNo);
    }
    interface View extends CommonDataLoadView {

    }
    interface Presenter extends BasePresenter<View>{
        void requestSentencesResult(String bookId, String catName, String bookName, String topic, String wordsNum, int scoreRight, int scoreWrong);
        void getBookActivity(String bookId, boolean isFromQr);

        void requestWords(String catName);

        /**
         * The third argument is called wordConfirm here but clickType on the Model; both carry the
         * same value slot.
         */
        void requestWordResult(String questionId, String wordName, String wordConfirm);

        void cancelUploadTask();

        void requestPages(String bookId,String topic);

    }
}

/*
 * Declares the MVP contract for the word-card screen. The view gets callbacks for the load, upload
 * outcome, upload progress, countdown and recommendation. The presenter exposes card loading,
 * score upload and cancel, recommendation, follow-read, and recording cancel/stop. The model
 * returns each request as a Flowable of ApiResponse and also exposes its HttpHelper. The
 * presenter's upload takes a WordScoreData array in addition to the fields that the model's upload
 * takes.
 */
package com.sylanix.library.mvp.wordcard.contract;

import android.os.CountDownTimer;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.WordCardData;
import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.base.CommonDataLoadView;
import com.sylanix.lib_common.base.IBaseModle;
import com.sylanix.lib_common.data.network.HttpHelper;
import com.sylanix.library.mvp.wordcard.data.FlashCardRecommend;
import com.sylanix.library.mvp.wordcard.data.StarData;
import com.sylanix.library.mvp.wordcard.data.WordScoreData;

import io.reactivex.Flowable;

import java.util.ArrayList;

public interface WordCardContract {
    interface View extends CommonDataLoadView {
        void onWordScoreUploadFail(String submitType);
        /**
         * The submitType given to the upload is handed back together with the server response.
         */
        void onWordScoreUploadSuccess(String submitType, ApiResponse<StarData> response);
        /**
         * Reports only whether the recommendation request succeeded, not its content.
         */
        void onFlashCardRecommend(boolean isSuccess);
        void onCancelScoreUpLoad();

        void onUploadProgressChange(long currentSize, long totalSize);
        /**
         * Passes the timer itself along with the time left, so the view can cancel it through the
         * CountDownTimer API.
         */
        void onUploadCountDown(CountDownTimer countDownTimer, long leftTime);
    }

    interface Presenter extends BasePresenter<View> {
        void getWordCards(String bookId);
        //上传评测分数
        void uploadWordScore(String bookId, String duration, String cid, String wordsJson, WordScoreData[] scoreData, String submitType,
                             int planId, int newPlanId);
        public void getFlashCardRecommend(String memberId);
        void doFollowRead(String wordId);
        void cancelUploadWordScore();
        void cancelRecAudio();
        void stopRecAudio();
    }

    interface Model extends IBaseModle{
        Flowable<ApiResponse<ArrayList<WordCardData>>> getWordCards(String bookId);
        /**
         * Same fields as the presenter's upload except the WordScoreData array.
         */
        Flowable<ApiResponse<StarData>> uploadWordScore(String bookId, String duration, String cid, String wordsJson, String submitType,
                                                        int planId, int newPlanId);
        /**
         * Takes the member id, the same value the presenter method is given.
         */
        Flowable<ApiResponse<FlashCardRecommend>> getFlashCardRecommend(String memberId);
        HttpHelper getHttpHelper();
    }
}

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

/**
 * Contract tying the word card screen, its presenter and its model together.
 */
public interface WordCardContract {
    interface View extends CommonDataLoadView {
        void onWordScoreUploadFail(String message);
        /**
         * The logId given to the upload is handed back together with the server response.
         */
        void onWordScoreUploadSuccess(String logId, ApiResponse<StarData> response);
        void onFlashCardRecommend(boolean isSuccess);
        void onCancelScoreUpLoad();

        void onUploadProgressChange(long currentSize, long totalSize);
        void onUploadCountDown(CountDownTimer countDownTimer, long leftTime);
    }

    interface Presenter extends BasePresenter<View> {
        void getWordCards(String lessonId);
        //上传评测分数
        void uploadWordScore(String logId, String lessonId, String wordId, String userId, WordScoreData[] charDatas, String hexEval,
                             int realDuration, int totalScore);
        public void getFlashCardRecommend(String lessonId);
        void doFollowRead(String wordId);
        void cancelUploadWordScore();
        void cancelRecAudio();
        void stopRecAudio();
    }

    interface Model extends IBaseModle{
        Flowable<ApiResponse<ArrayList<WordCardData>>> getWordCards(String lessonId);
        Flowable<ApiResponse<StarData>> uploadWordScore(String logId, String lessonId, String wordId, String userId, String hexEval,
                                                        int realDuration, int totalScore);
        /**
         * Takes a level, while the presenter method takes a lessonId.
         */
        Flowable<ApiResponse<FlashCardRecommend>> getFlashCardRecommend(String level);
        HttpHelper getHttpHelper();
    }
}

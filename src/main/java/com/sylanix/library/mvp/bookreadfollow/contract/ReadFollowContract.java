package com.sylanix.library.mvp.bookreadfollow.contract;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.eval.bean.EvalExtraParams;
import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.base.CommonDataLoadView;
import com.sylanix.lib_common.base.IBaseModle;
import com.sylanix.lib_common.data.network.HttpHelper;
import com.sylanix.library.mvp.bookreadfollow.data.FollowReadRecord;
import com.sylanix.library.mvp.bookreadfollow.data.StarResultData;
import com.sylanix.library.mvp.bookreadfollow.data.WordTranslateDataReq;
import com.sylanix.library.mvp.bookreadfollow.data.WordTranslateDataResp;
import com.sylanix.library.mvp.http.req.BookReportReq;
import com.sylanix.library.mvp.http.req.ReqWordsCollect;
import com.sylanix.library.mvp.http.resp.BookReportResp;

import io.reactivex.Flowable;

import java.io.FileNotFoundException;
import java.util.Map;

/**
 * MVP contract for follow-read: the View gets callbacks, the Model returns Flowable requests, and
 * the Presenter drives both.
 */
public interface ReadFollowContract {

    /**
     * Besides the common load states, the view receives upload progress and upload cancellation.
     */
    interface View extends CommonDataLoadView {
        /**
         * 上传 进度回调
         * @param current 当前进度
         * @param total 总数
         */
        void onUploadProgressChange(long current, long total);

        /**
         * 取消上传成绩
         */
        void onCancelScoreUpLoad();

    }

    interface Model extends IBaseModle {
        /**
         * Declared to throw FileNotFoundException, so callers must handle a missing local book
         * file.
         */
        String getDownloadJson(String bookLocalPath, String url) throws FileNotFoundException;

        /**
         * Here planId, newPlanId and allowUploadAudio are ints. The Presenter's
         * uploadFollowReadRecords takes postAudio as a boolean instead.
         */
        Flowable<ApiResponse<Object>> notifyServer(String bookId, String duration, FollowReadRecord[] records, int planId, int newPlanId, int allowUploadAudio);

        Flowable<ApiResponse<Object>> collection(String id, int status);

        Flowable<ApiResponse<Object>> collectWordsV5(ReqWordsCollect req);

        HttpHelper getHttpHelper();

        Flowable<ApiResponse<Object>> postFeedback(Map<String,String> map);

        /* 获取单词翻译等文案 */
        Flowable<ApiResponse<WordTranslateDataResp>> getWordTranslate(WordTranslateDataReq req);

        /**
         * Unlike the other uploads, this one returns StarResultData rather than a bare Object.
         */
        Flowable<ApiResponse<StarResultData>> uploadReadRecord(String bookId, String duration, String page, int planId, int newPlanId);

        Flowable<ApiResponse<Object>> collectInteractWords(String token, String word);

        //===================新跟读接口v5=====================
        /**
         * 跟读评分接口
         */
        Flowable<ApiResponse<BookReportResp>> uploadFollowReadScoreV5(BookReportReq req);

    }



    interface Presenter extends BasePresenter<View> {
        void doFollowRead(String content);

        void doFollowRead(String content, EvalExtraParams evalExtraParams);

        /**
         * Same order as the Model's uploadReadRecord, with isFinish before planId. isFinish only
         * chooses which result code the view gets.
         */
        void uploadReadRecord(String bookId, String duration, String page, boolean isFinish, int planId, int newPlanId);

        /* 停止录音 */
        void stopRecAudio();

        boolean isRecording();

        //中断评测
        void cancelRecAudio();

        void postFeedback(String content);

        void collection(String id, int status);

        void loadBookInfo(String fileTaskId);
        /* 获取单词翻译等文案 */
        void getWordTranslate(String word);

        /**
         * With postAudio the audio files are uploaded first and their cloud paths are sent;
         * without it only the scores are sent.
         */
        void uploadFollowReadRecords(String bookId, String duration, FollowReadRecord[] records,
                                     final int planId, final int newPlanId, boolean postAudio);


        void cancelUploadWordScore();

        void collectInteractWords(String token, String word);

        //===================新跟读接口v5=====================
        void uploadFollowReadRecordsV5(boolean isFinish, BookReportReq req, FollowReadRecord[] records);
    }
}

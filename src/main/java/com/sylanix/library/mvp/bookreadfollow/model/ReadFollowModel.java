/*
 * Backs the follow-reading screen by reading a local file's text content and by turning each
 * remote call into a Flowable. Each network method gets LibraryApiService from the injected
 * HttpHelper at call time and invokes one endpoint, then composes the result with
 * RxUtil.rxSchedulerHelper(). notifyServer is the only method that reshapes its input: it packs an
 * array of records into two parallel comma-separated strings before the upload. The helper is the
 * only state the class holds, and getHttpHelper hands out that same instance.
 */
package com.sylanix.library.mvp.bookreadfollow.model;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.data.network.HttpHelper;
import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.lib_common.utils.FileUtils;
import com.sylanix.library.mvp.LibraryApiService;
import com.sylanix.library.mvp.bookreadfollow.contract.ReadFollowContract;
import com.sylanix.library.mvp.bookreadfollow.data.FollowReadRecord;
import com.sylanix.library.mvp.bookreadfollow.data.StarResultData;
import com.sylanix.library.mvp.bookreadfollow.data.WordTranslateDataReq;
import com.sylanix.library.mvp.bookreadfollow.data.WordTranslateDataResp;
import com.sylanix.library.mvp.http.req.BookReportReq;
import com.sylanix.library.mvp.http.req.ReqWordsCollect;
import com.sylanix.library.mvp.http.resp.BookReportResp;

import io.reactivex.Flowable;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.inject.Inject;

public class ReadFollowModel implements ReadFollowContract.Model {

    /**
     * Set once by the injected constructor and used by every request in this class; getHttpHelper
     * returns this same instance.
     */
    private final HttpHelper mHttpHelper;

    @Inject
    public ReadFollowModel(HttpHelper httpHelper){
        mHttpHelper = httpHelper;
    }

    @Override
    public HttpHelper getHttpHelper() {
        return mHttpHelper;
    }

    @Override
    public String getDownloadJson(String filePath, String fileName) throws FileNotFoundException {
        String path = filePath + File.separator + fileName;
        String content = FileUtils.readFile(new File(path));
        return content;
    }

    @Override
    public Flowable<ApiResponse<Object>> notifyServer(String bookId, String duration, FollowReadRecord[] records, int planId, int newPlanId, int allowUploadAudio) {
        StringBuilder stringBuilderScores = new StringBuilder();
        StringBuilder stringBuilderPaths = new StringBuilder();
        for (FollowReadRecord rec : records) {
            if (rec == null) {
                stringBuilderScores.append("0").append(",");
                stringBuilderPaths.append(" ").append(",");
            } else {
                stringBuilderScores.append(rec.score).append(",");
                stringBuilderPaths.append(rec.qiniuPath).append(",");
            }
        }
        // Drops the trailing comma. records must have at least one entry: an empty array leaves
        // both builders empty, and deleteCharAt(-1) throws StringIndexOutOfBoundsException.
        stringBuilderScores.deleteCharAt(stringBuilderScores.length()-1);
        stringBuilderPaths.deleteCharAt(stringBuilderPaths.length()-1);
        // Only the scores and paths are reshaped; the book id, duration and the three int flags go
        // to uploadFollowReadScore exactly as received.
        return mHttpHelper.create(LibraryApiService.class)
                .uploadFollowReadScore(bookId,duration,stringBuilderScores.toString(),stringBuilderPaths.toString(),planId,newPlanId,allowUploadAudio)
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<StarResultData>> uploadReadRecord(String bookId, String duration, String page, int planId, int newPlanId) {
        return mHttpHelper.create(LibraryApiService.class)
                .uploadReadRecord(bookId, duration, page, planId,newPlanId)
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<WordTranslateDataResp>> getWordTranslate(WordTranslateDataReq req) {
        return mHttpHelper.create(LibraryApiService.class)
                .getWordTranslate(req)
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<Object>> collection(String resId, int type) {
        return mHttpHelper.create(LibraryApiService.class)
                .collection(resId,type)
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<Object>> collectWordsV5(ReqWordsCollect reqWordsCollect) {
        return mHttpHelper.create(LibraryApiService.class)
                .collectWordsV5(reqWordsCollect)
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<BookReportResp>> uploadFollowReadScoreV5(BookReportReq bookReportReq) {
        return mHttpHelper.create(LibraryApiService.class)
                .uploadFollowReadScoreV5(bookReportReq)
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<Object>> collectInteractWords(String bookId, String worldId) {
        return mHttpHelper.create(LibraryApiService.class)
                .collectInteractWords(bookId,worldId)
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<Object>> postFeedback(Map<String, String> paramMap) {
        return mHttpHelper.create(LibraryApiService.class)
                .postFeedback(paramMap)
                .compose(RxUtil.rxSchedulerHelper());
    }
}

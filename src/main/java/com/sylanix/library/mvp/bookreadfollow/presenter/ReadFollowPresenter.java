/*
 * Runs a follow-along reading screen. It loads a book's parsed "lrc.json" from a download folder,
 * drives the shared speech evaluation engine, and reports every engine or server outcome to the
 * attached view through onDataLoadSucc or onDataLoadFailed with an integer request code. For
 * uploads with audio, it first sends the local recordings through QiNiuUploadManager, writes the
 * returned cloud paths back into the records, and only then posts the score request; without
 * audio, it posts the score request directly. The presenter holds the attached view, a
 * per-recording hint helper, a speak counter kept by the caller, and the upload manager set in
 * attachView. attachView must run before any upload, cancel or detach call, and
 * initVoiceEvalEngine must run before doFollowRead so the engine has this presenter's callback.
 */
package com.sylanix.library.mvp.bookreadfollow.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.businesslib.base.RxPresenter;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.DataManagerV5;
import com.sylanix.businesslib.eval.DPEvalManager;
import com.sylanix.businesslib.eval.bean.DPEvalWord;
import com.sylanix.businesslib.eval.bean.EvalExtraParams;
import com.sylanix.businesslib.eval.callback.DefaultDPEvalCallback;
import com.sylanix.businesslib.eval.constants.SdkType;
import com.sylanix.businesslib.qiniu.QiNiuUploadManager;
import com.sylanix.lib_common.base.CommonDataLoadView;
import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.lib_common.data.network.SimpleRequestSubscriber;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.lib_common.utils.AppContext;
import com.sylanix.lib_common.utils.FileUtils;
import com.sylanix.lib_common.utils.GsonUtil;
import com.sylanix.lib_common.utils.LogUtil;
import com.sylanix.library.mvp.ActivityFromConstant;
import com.sylanix.library.mvp.RecordHintHelper2;
import com.sylanix.library.mvp.bookreadfollow.contract.ReadFollowContract;
import com.sylanix.library.mvp.bookreadfollow.data.CollectWordResult;
import com.sylanix.library.mvp.bookreadfollow.data.FollowReadRecord;
import com.sylanix.library.mvp.bookreadfollow.data.FollowUpBookInfo;
import com.sylanix.library.mvp.bookreadfollow.data.StarResultData;
import com.sylanix.library.mvp.bookreadfollow.data.WordTranslateDataReq;
import com.sylanix.library.mvp.bookreadfollow.data.WordTranslateDataResp;
import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper;
import com.sylanix.library.mvp.bookreadfollow.model.ReadFollowModel;
import com.sylanix.library.mvp.http.req.BookReportReq;
import com.sylanix.library.mvp.http.req.ReqWordsCollect;
import com.sylanix.library.mvp.http.resp.BookReportResp;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * The view tells outcomes apart only by the request code passed with each callback, so the view's
 * dispatch must stay in step with any change to these codes.
 */
public class ReadFollowPresenter extends RxPresenter<ReadFollowContract.View> implements ReadFollowContract.Presenter {

    public static final int FOLLOWREAD = 100;                            // 单个跟读

    public static final int REQ_INFO = 101;                            // 读书人故事情况
    public static final int REQ_WORD_TRANSLATE = 104;               // 获取翻译
    public static final int REQ_READ_UPDATE = 105;                   // 单词完成 上传读书进度
    public static final int REQ_READ_UPDATE_FINISH = 106;            // 整个故事完成 上传读书进度
    public static final int REQ_ADD_SCORE = 107;                    // 上传记录，计算积分
    public static final int REQ_COLLCTION = 108;                    // 故事收藏
    public static final int REQ_UNCOLLCTION = 109;                   // 故事取消收藏
    public static final int REQ_INTERACT_WORD = 110;               // 句子播放完毕上传生词本交互
    public static final int REQ_UPLOAT_TIME_OUT = 111;               // 七牛上传超时
    public static final int REQ_UPLOAT_FAILED = 112;               // 七牛上传失败
    public static final int REQ_READ_UPDATE_FINISH_V5 = 113;            // 整个故事完成 上传读书进度
    public static final int REQ_COLLECT_WORD = 2015;            // 收藏生词本

    public static final int REQ_EVALUATE_STARTED = 2014;        // 语音评测开始
    public static final int AUTO_EVAL_OVER = 113;              // 自动评测结束

    /**
     * The presenter never changes this counter by itself; only addSpeakNum and resetSpeakNum
     * change it, so the caller decides what counts as one attempt.
     */
    private int speakNum = 0;       // 跟读次数

    /**
     * Assigned only in attachView; the upload methods, cancelUploadWordScore and detachView
     * dereference it, so they need attachView to have run first.
     */
    private QiNiuUploadManager qiNiuUploadManager;

    /**
     * Replaced with a fresh instance at the start of each recording; it stays null until the first
     * doFollowRead, which is why the engine callbacks check it before use.
     */
    private RecordHintHelper2 recordHintHelper;

    ReadFollowModel mModel;


    @Inject
    public ReadFollowPresenter(ReadFollowModel mModel) {
        this.mModel = mModel;
    }

    @Override
    public void attachView(ReadFollowContract.View view) {
        super.attachView(view);
        // The manager is a shared instance, so each attach points it at this presenter's model
        // HTTP helper before any upload uses it.
        qiNiuUploadManager = QiNiuUploadManager.getInstance();
        qiNiuUploadManager.setHttpHelper(mModel.getHttpHelper());
    }

    /**
     * 重置跟读次数
     */
    public void resetSpeakNum() {
        speakNum = 0;
    }

    /**
     * 获取跟读次数
     *
     * @return
     */
    public int getSpeakNum() {
        return speakNum;
    }

    /**
     * 初始化声音评测引擎
     */
    public void initVoiceEvalEngine(boolean isOnlineSdk) {
        // Passes only the online or offline choice; the two other arguments are left null.
        DPEvalManager.INSTANCE.create(isOnlineSdk, null, null);
        // Installing this callback replaces any earlier callback on the singleton engine. The
        // counters below belong to this callback object, so each call to initVoiceEvalEngine
        // starts them at zero.
        DPEvalManager.INSTANCE.setDPEvalCallback(new DefaultDPEvalCallback() {
            //判断该故事引擎返回次数
            private static final int TIMES_END = 5;

            // Counts partial results whose last word already has a positive score since the last
            // reset; it drives the automatic stop below.
            private int lastWordEvalTimes = 0;
            // Set once the automatic stop has been signalled, so later partial results of the same
            // evaluation are ignored until reset.
            private boolean mIsCalledStop = false;

            @Override
            public void onVolumeChange(int volume) {
                // Logs every volume update at error level under a fixed tag, then forwards the
                // volume to the hint helper.
                Log.e("TTTT", "onVolumeUpdate:" + volume);
                if (recordHintHelper != null) {
                    // The cast requires the attached view to also implement CommonDataLoadView.
                    recordHintHelper.onVolumeRecordHint(volume, (CommonDataLoadView)mView);
                }
            }

            @Override
            public void onEvalStart() {
                if (mView != null) {
                    // Tells the view that recording has actually begun; no data travels with this
                    // code.
                    mView.onDataLoadSucc(REQ_EVALUATE_STARTED, null);
                }
            }

            @Override
            public void onEvalPartialResults(List<DPEvalWord> words) {
                // After AUTO_EVAL_OVER has been sent, partial results are dropped until
                // onEvalSuccess or onEvalFail calls reset.
                if (mIsCalledStop){
                    return;
                }
                if (recordHintHelper != null) {
                    recordHintHelper.onResultRecordHint(words, (CommonDataLoadView)mView);
                }
                //只有自动录音状态，才需要做结束
                //整句识别，部分识别结果是0，只有打分了才是合法识别结果
                if (!BookSPHelper.isAutoRecord()) {
                    return;
                }
                // An empty partial list adds nothing and cannot trigger the stop.
                if (!words.isEmpty()) {
                    // Only the last word's score is checked. For example, five partial results
                    // that each end in a scored word raise the count to 5 and reach TIMES_END,
                    // while results whose last score is 0 leave the count unchanged.
                    if (words.get(words.size() - 1).getScore() > 0) {
                        lastWordEvalTimes++;
                    }
                    // The check and the setting of the flag happen together under the callback's
                    // lock, so at most one AUTO_EVAL_OVER is sent per evaluation.
                    synchronized (this) {
                        if (lastWordEvalTimes >= TIMES_END && mView != null && !mIsCalledStop) {
                            mIsCalledStop = true;
                            mView.onDataLoadSucc(AUTO_EVAL_OVER, null);
                        }
                    }
                }
            }

            @Override
            public void onEvalSuccess(int score, String audioFilePath, List<DPEvalWord> wordsResult, Map<String, ? extends Object> params) {
                // Resetting before notifying the view means any recording started from the view's
                // handler begins with a zero count and a cleared stop flag.
                reset();
                if (mView != null) {
                    // Closes the waiting dialog that stopRecAudio may have opened for the IFLYTEK
                    // engine.
                    mView.hideLoadingDialog();
                    // The integer score is turned into a String inside the record, together with
                    // the recorded file path and the per-word results.
                    mView.onDataLoadSucc(FOLLOWREAD, new FollowReadRecord(audioFilePath, String.valueOf(score), wordsResult));
                }
            }

            @Override
            public void onEvalFail(int code, String errorMsg) {
                reset();
                if (mView != null) {
                    mView.hideLoadingDialog();
                    LogUtil.e("onEvalFail code=" + code + ", msg=" + errorMsg);
                    // The engine's error code and message become an ApiException, so the view
                    // handles engine failures the same way as request failures under FOLLOWREAD.
                    mView.onDataLoadFailed(FOLLOWREAD, new ApiException(code, errorMsg));
                }
            }

            private void reset() {
                lastWordEvalTimes = 0;
                mIsCalledStop = false;
            }

        });
    }

    public void destroyVoiceEvalEngine() {
        DPEvalManager.INSTANCE.destroy();
    }

    /**
     * 获取整本书信息
     */
    @Override
    public void loadBookInfo(String filePath) {
        // Reads and parses the book file inside the emitter, so the file and JSON work run on
        // whatever schedulers rxSchedulerHelper applies, and the result reaches the view through
        // the subscriber.
        addSubscribe(Flowable.create(new FlowableOnSubscribe<FollowUpBookInfo>() {
            @Override
            public void subscribe(FlowableEmitter<FollowUpBookInfo> e) throws Exception {

                if (mModel != null) {
                    // The book data is always read from the file named lrc.json under the given
                    // folder path.
                    String json = mModel.getDownloadJson(filePath, "lrc.json");
                    FollowUpBookInfo info = GsonUtil.GsonToBean(json, FollowUpBookInfo.class);
                    // A JSON that parses to null is turned into an error, so the view receives a
                    // REQ_INFO failure instead of a null book.
                    if (info == null) {
                        e.onError(new RuntimeException("none"));
                    } else {
                        e.onNext(info);
                    }
                } else {
                    e.onError(new RuntimeException("Model can't be null!"));
                }
                // This runs even after onError; in RxJava a completion after a terminal event is
                // ignored, so the subscriber sees only one ending.
                e.onComplete();

            }
        }, BackpressureStrategy.BUFFER).compose(RxUtil.<FollowUpBookInfo>rxSchedulerHelper())
                .subscribeWith(new ResourceSubscriber<FollowUpBookInfo>() {
                    @Override
                    public void onNext(FollowUpBookInfo followUpBookInfo) {
                        mView.onDataLoadSucc(REQ_INFO, followUpBookInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The raw throwable is wrapped with the REQ_INFO code so the view can
                        // match the failure to this request.
                        mView.onDataLoadFailed(REQ_INFO, new ApiException(e, REQ_INFO, null));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 录音跟读接口 跟读句子对象
     * @param content
     */
    @Override
    public void doFollowRead(String content) {
        //创建新对象保证状态独立
        recordHintHelper = new RecordHintHelper2();
        // Stops any evaluation still running before a new one starts, so the engine never records
        // two sentences at once.
        if (DPEvalManager.INSTANCE.isEvaluating()) {
            DPEvalManager.INSTANCE.stopEvaluate();
        }
        new StatisticsRecord("sentence start record").write();

        // Falls back to the application context when there is no view or the view has no context.
        Context context = mView != null ? mView.getContext() : null;
        if (context == null) {
            context = AppContext.get();
        }
        // With no context at all, the method returns without recording, and no engine callback
        // will fire for this call.
        if (context == null) {
            return;
        }
        // The recording is saved under the app's audio save path, and the phonics flag is passed
        // to the engine.
        DPEvalManager.INSTANCE.startEvaluate(content, FileUtils.getRecAudioSavePath(context), ActivityFromConstant.isFromPhonics());
    }

    /**
     * Same sequence as the one-argument version, but also passes the caller's extra evaluation
     * parameters to the engine.
     */
    @Override
    public void doFollowRead(String content, EvalExtraParams extraParams) {
        //创建新对象保证状态独立
        recordHintHelper = new RecordHintHelper2();
        if (DPEvalManager.INSTANCE.isEvaluating()) {
            DPEvalManager.INSTANCE.stopEvaluate();
        }
        new StatisticsRecord("sentence start record").write();

        Context context = mView != null ? mView.getContext() : null;
        if (context == null) {
            context = AppContext.get();
        }
        if (context == null) {
            return;
        }
        DPEvalManager.INSTANCE.startEvaluate(content, FileUtils.getRecAudioSavePath(context), -1, ActivityFromConstant.isFromPhonics(), extraParams);
    }

    /**
     * 上传评测结果
     *
     * @param bookId               书籍Id
     * @param duration             阅读时间
     * @param followReadCallBackList 所有句子跟读评测（跟读音频留存）
     * @param planId               阅读计划id (plan_id)
     * @param newPlanId            新阅读计划id (new_plan_id)
     * @param postAudio            是否上传音频
     */
    @Override
    public void uploadFollowReadRecords(String bookId, String duration, FollowReadRecord[] followReadCallBackList, int planId, int newPlanId, boolean postAudio) {

        // With audio, the recordings are uploaded first and the scores are posted with flag 1;
        // without audio, the scores are posted at once with flag 0.
        if (postAudio) {
            uploadRecords(bookId, duration, followReadCallBackList, planId, newPlanId);
        } else {
            uploadScore(bookId, duration, followReadCallBackList, planId, newPlanId);
        }
    }

    @Override
    public void uploadFollowReadRecordsV5(boolean postAudio, BookReportReq req, FollowReadRecord[] followReadCallBackList) {
        // Same choice as uploadFollowReadRecords, but the data travels inside the BookReportReq
        // built by the caller.
        if (postAudio) {
            uploadRecordsV5(req, followReadCallBackList);
        } else {
            uploadScoreV5(req);
        }
    }

    /**
     * 上传读书报告暂不上传音频
     *
     * @param bookReportReq
     */
    private void uploadScoreV5(BookReportReq bookReportReq) {
        // Posts the caller's request as it is; the BookReportResp data reaches the view under
        // REQ_ADD_SCORE.
        addSubscribe(mModel.uploadFollowReadScoreV5(bookReportReq)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<BookReportResp>>(mView) {
                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        if (mView != null) {
                            mView.onDataLoadFailed(REQ_ADD_SCORE, e);
                        }
                    }

                    @Override
                    public void onResponse(ApiResponse<BookReportResp> bookReportResp) {
                        super.onResponse(bookReportResp);
                        if (mView != null) {
                            mView.onDataLoadSucc(REQ_ADD_SCORE, bookReportResp.data);
                        }
                    }
                })
        );
    }

    /**
     * 上传播放记录（概念：只单纯记录播放）
     *
     * @param contentId
     * @param ebookId
     */
    public void uploadReadRecord(int contentId, int ebookId) {
        // Fills only the content id, the event id (taken from ebookId) and the member id, and
        // leaves every other report field at its default.
        BookReportReq bookReportReq = new BookReportReq();
        bookReportReq.content_id = contentId;
        bookReportReq.event_id = ebookId;
        bookReportReq.uid = DataManagerV5.INSTANCE.getMemberId();


        addSubscribe(mModel.uploadFollowReadScoreV5(bookReportReq)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<BookReportResp>>(mView) {
                    @Override
                    public void onFailed(ApiException e) {
                        // Overrides the failure without calling super and never tells the view, so
                        // a failed play record is only logged.
                        LogUtil.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(ApiResponse<BookReportResp> bookReportRespApiResponse) {
                       LogUtil.d("code:" + bookReportRespApiResponse.code + ",msg ="
                                + bookReportRespApiResponse.msg
                        );
                    }

                })
        );


    }


    private void uploadRecordsV5(final BookReportReq req, final FollowReadRecord[] followReadCallBackList) {
        // Collects only non-empty local paths; null records and records without a recording are
        // left out of the upload.
        List<String> filePaths = new ArrayList<>();
        for (FollowReadRecord followReadCallBack : followReadCallBackList) {
            if (followReadCallBack != null && !TextUtils.isEmpty(followReadCallBack.filePath)) {
                filePaths.add(followReadCallBack.filePath);
            }
        }

        // Without a view there is no context for the upload, so the method returns and nothing is
        // uploaded or posted.
        if (mView == null) return;

        qiNiuUploadManager.uploadAudio(mView.getContext(), filePaths, new QiNiuUploadManager.QiNiuUploadCallBack() {
            @Override
            public void onUploadFileCountChange(long countAttempt, long countSuccess) {
                if (mView != null) {
                    // The callback receives the attempt count first, but the view receives the
                    // success count first.
                    mView.onUploadProgressChange(countSuccess, countAttempt);
                }
            }

            @Override
            public void onUploadFinish(HashMap<String, String> cloudAudioList) {
                // Builds one URL per non-null record, in array order. For example, records [A with
                // path a, B with no path, null] and a map {a: urlA} give the list [urlA, " "]. A
                // path that is missing from the map yields null.
                List<String> qiniuList = new ArrayList<>();
                for (FollowReadRecord followReadCallBack : followReadCallBackList) {
                    if (followReadCallBack != null) {
                        // Writes the cloud path back into the caller's record objects, so the same
                        // array holds both the local and the cloud paths afterwards.
                        followReadCallBack.qiniuPath = TextUtils.isEmpty(followReadCallBack.filePath) ? " " : cloudAudioList.get(followReadCallBack.filePath);
                        qiniuList.add(followReadCallBack.qiniuPath);
                    }
                }
                 // Mutates the caller's request, so the same BookReportReq carries the uploaded
                 // audio URLs into the score post.
                 req.video_urls = qiniuList;

                SimpleRequestSubscriber commonFollowReadData = mModel.uploadFollowReadScoreV5(req)
                        .subscribeWith(new SimpleRequestSubscriber<ApiResponse<BookReportResp>>(mView) {
                            @Override
                            public void onFailed(ApiException e) {
                                super.onFailed(e);
                                if (mView != null) {
                                    mView.onDataLoadFailed(REQ_ADD_SCORE, e);
                                }
                            }

                            @Override
                            public void onResponse(ApiResponse<BookReportResp> bookReportResp) {
                                super.onResponse(bookReportResp);
                                if (mView != null) {
                                    mView.onDataLoadSucc(REQ_ADD_SCORE, bookReportResp.data);
                                }
                            }
                        });
                // Registered inside the upload callback so this late request is still disposed
                // together with the presenter's other subscriptions.
                addSubscribe(commonFollowReadData);

            }

            @Override
            public void onUpCountDown(CountDownTimer timer, long last) {
                // A timeout is reported only when the countdown reaches zero and the view is an
                // Activity; other views never hear about the timeout.
                if (mView != null && timer != null && last == 0) {
                    if (mView instanceof Activity) {
                        mView.onDataLoadFailed(REQ_UPLOAT_TIME_OUT, new ApiException(-1, "count down failed."));
                    }
                }
            }

            @Override
            public void onUploadFailed(final String errorMsg) {
                if (mView != null) {
                    if (mView instanceof Activity) {
                        ((Activity) mView).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.onDataLoadFailed(REQ_UPLOAT_FAILED, new ApiException(-100, errorMsg));
                            }
                        });
                    }

                }
            }
        });
    }

    private void uploadScore(String bookId, String duration, FollowReadRecord[] followReadCallBackList, int planId, int newPlanId) {
        // Flag 0 marks a score-only post with no cloud audio paths.
        addSubscribe(mModel.notifyServer(bookId, duration, followReadCallBackList, planId, newPlanId, 0)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<Object>>(mView) {
                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        if (mView != null) {
                            mView.onDataLoadFailed(REQ_ADD_SCORE, e);
                        }
                    }

                    @Override
                    public void onResponse(ApiResponse<Object> followUpResult) {
                        super.onResponse(followUpResult);
                        if (mView != null) {
                            mView.onDataLoadSucc(REQ_ADD_SCORE, followUpResult.data);
                        }
                    }
                })
        );
    }

    /**
     * 句子上传记录
     *
     * @param bookId
     * @param duration
     * @param followReadCallBackList
     * @param planId
     * @param newPlanId
     */
    private void uploadRecords(final String bookId, final String duration, final FollowReadRecord[] followReadCallBackList, final int planId, final int newPlanId) {

        // Same filtering as uploadRecordsV5: null records and records without a local recording
        // are not uploaded.
        List<String> filePaths = new ArrayList<>();
        for (FollowReadRecord followReadCallBack : followReadCallBackList) {
            if (followReadCallBack != null && !TextUtils.isEmpty(followReadCallBack.filePath)) {
                filePaths.add(followReadCallBack.filePath);
            }
        }

        if (mView == null) return;

        qiNiuUploadManager.uploadAudio(mView.getContext(), filePaths, new QiNiuUploadManager.QiNiuUploadCallBack() {
            @Override
            public void onUploadFileCountChange(long countAttempt, long countSuccess) {
                if (mView != null) {
                    mView.onUploadProgressChange(countSuccess, countAttempt);
                }
            }

            @Override
            public void onUploadFinish(HashMap<String, String> cloudAudioList) {
                // Records with no local file get a single space as their cloud path, and the
                // records themselves go to the server, not a separate URL list.
                for (FollowReadRecord followReadCallBack : followReadCallBackList) {
                    if (followReadCallBack != null) {
                        followReadCallBack.qiniuPath = TextUtils.isEmpty(followReadCallBack.filePath) ? " " : cloudAudioList.get(followReadCallBack.filePath);
                    }
                }

                // Flag 1 marks that the records now carry cloud audio paths.
                SimpleRequestSubscriber commonFollowReadData = mModel.notifyServer(bookId, duration, followReadCallBackList, planId, newPlanId, 1)
                        .subscribeWith(new SimpleRequestSubscriber<ApiResponse<Object>>(mView) {
                            @Override
                            public void onFailed(ApiException e) {
                                super.onFailed(e);
                                if (mView != null) {
                                    mView.onDataLoadFailed(REQ_ADD_SCORE, e);
                                }
                            }

                            @Override
                            public void onResponse(ApiResponse<Object> followUpResult) {
                                super.onResponse(followUpResult);
                                if (mView != null) {
                                    mView.onDataLoadSucc(REQ_ADD_SCORE, followUpResult.data);
                                }
                            }
                        });
                addSubscribe(commonFollowReadData);

            }

            @Override
            public void onUpCountDown(CountDownTimer timer, long last) {
                if (mView != null && timer != null && last == 0) {
                    if (mView instanceof Activity) {
                        // Unlike the V5 path, the timeout reaches the view with a null exception,
                        // so the view must handle a null error for REQ_UPLOAT_TIME_OUT.
                        mView.onDataLoadFailed(REQ_UPLOAT_TIME_OUT, null);
                    }
                }
            }

            @Override
            public void onUploadFailed(final String errorMsg) {
                if (mView != null) {
                    if (mView instanceof Activity) {
                        ((Activity) mView).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.onDataLoadFailed(REQ_UPLOAT_FAILED, new ApiException(-100, errorMsg));
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 上报阅读记录
     *
     * @param isFinish
     * @param contentId
     * @param eventId
     */
    public void uploadReadRecordV5(final boolean isFinish, int contentId, int eventId) {
        // Builds the report from the member id, content id and event id, with 9 and null for the
        // remaining fields.
        BookReportReq bookReportReq = BookReportReq.buildBean(DataManagerV5.INSTANCE.getMemberId(), contentId, 9, null, eventId, null, null);
        addSubscribe(mModel.uploadFollowReadScoreV5(bookReportReq)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<BookReportResp>>(mView) {

                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        if (mView != null) {
                            // Failure is always reported as REQ_READ_UPDATE, even when isFinish is
                            // true.
                            mView.onDataLoadFailed(REQ_READ_UPDATE, e);
                        }
                    }

                    @Override
                    public void onResponse(ApiResponse<BookReportResp> followUpResult) {
                        super.onResponse(followUpResult);
                        if (mView != null) {
                            // isFinish only decides which success code the view receives; the
                            // request itself is the same.
                            if (isFinish) {
                                mView.onDataLoadSucc(REQ_READ_UPDATE_FINISH_V5, followUpResult.data);
                            } else {
                                mView.onDataLoadSucc(REQ_READ_UPDATE, followUpResult.data);
                            }

                        }
                    }
                })
        );
    }

    /**
     * 上传播放进度
     */
    @Override
    public void uploadReadRecord(String bookId, String duration, String page, final boolean isFinish, int planId, int newPlanId) {
        // Sends a progress update through the model's older endpoint; the star result data goes to
        // the view.
        addSubscribe(mModel.uploadReadRecord(bookId, duration, page, planId, newPlanId)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<StarResultData>>(mView, true) {

                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        // A failed finishing update is also reported as REQ_READ_UPDATE, not
                        // REQ_READ_UPDATE_FINISH.
                        mView.onDataLoadFailed(REQ_READ_UPDATE, e);
                    }

                    @Override
                    public void onResponse(ApiResponse<StarResultData> followUpResult) {
                        super.onResponse(followUpResult);
                        if (isFinish) {
                            mView.onDataLoadSucc(REQ_READ_UPDATE_FINISH, followUpResult.data);
                        } else {
                            mView.onDataLoadSucc(REQ_READ_UPDATE, followUpResult.data);
                        }
                    }
                }));
    }

    /**
     * 累加跟读次数
     */
    public void addSpeakNum() {
        speakNum += 1;
    }

    /**
     * 结束录音
     */
    @Override
    public void stopRecAudio() {
        // Does nothing unless the engine is recording, so a second stop call neither writes a
        // statistic nor opens a dialog.
        if (DPEvalManager.INSTANCE.isEvaluating()) {
            new StatisticsRecord("sentence stop record").write();

            DPEvalManager.INSTANCE.stopEvaluate();

            //科大引擎会有等待问题，所以需要弹出加载框等待
            if (mView != null && SdkType.IFLYTEK.getType().equals(DPEvalManager.INSTANCE.getType())) {
                // The dialog is closed by onEvalSuccess or onEvalFail when the engine delivers its
                // score.
                mView.showLoadingDialog("正在等待打分...");
            }
        }
    }

    /**
     * 取消录音
     */
    @Override
    public void cancelRecAudio() {
        // Unlike stopRecAudio, this calls the engine without first checking whether it is
        // recording.
        DPEvalManager.INSTANCE.cancelEvaluate();
    }

    /**
     * 判断是否在录音状态
     *
     * @return
     */
    @Override
    public boolean isRecording() {
        return DPEvalManager.INSTANCE.isEvaluating();
    }

    /**
     * 获取单词翻译
     */
    @Override
    public void getWordTranslate(String word) {
        // The translation request carries the current member id with the word.
        WordTranslateDataReq req = new WordTranslateDataReq(DataManagerV5.INSTANCE.getMemberId(), word);
        addSubscribe(mModel.getWordTranslate(req)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<WordTranslateDataResp>>(mView, false) {
                    @Override
                    public void onResponse(final ApiResponse<WordTranslateDataResp> wordTranslateDataApiResponse) {
                        super.onResponse(wordTranslateDataApiResponse);
                        // A response that arrives but is not marked successful is reported as a
                        // failure with a null exception.
                        if (wordTranslateDataApiResponse.isSuccess()) {
                            mView.onDataLoadSucc(REQ_WORD_TRANSLATE, wordTranslateDataApiResponse.data);
                        } else {
                            mView.onDataLoadFailed(REQ_WORD_TRANSLATE, null);
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        mView.onDataLoadFailed(REQ_WORD_TRANSLATE, e);
                    }
                }));
    }

    /**
     * 收藏/取消收藏
     *
     * @param eventId
     * @param type
     */
    @Override
    public void collection(String eventId, final int type) {
        addSubscribe(mModel.collection(eventId, type)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<Object>>(mView) {

                    @Override
                    public void onResponse(ApiResponse<Object> followUpResult) {
                        super.onResponse(followUpResult);
                        // A type of 1 means collect; any other value is reported under the
                        // uncollect codes.
                        if (type == 1) {
                            mView.onDataLoadSucc(REQ_COLLCTION, followUpResult.data);
                        } else {
                            mView.onDataLoadSucc(REQ_UNCOLLCTION, followUpResult.data);
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        if (type == 1) {
                            mView.onDataLoadFailed(REQ_COLLCTION, e);
                        } else {
                            mView.onDataLoadFailed(REQ_UNCOLLCTION, e);
                        }
                    }
                }));
    }

    /**
     * 收藏生词本
     */
    public void collectionWord(ReqWordsCollect req, final String word) {
        addSubscribe(mModel.collectWordsV5(req)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<Object>>(mView) {

                    @Override
                    public void onResponse(ApiResponse<Object> followUpResult) {
                        super.onResponse(followUpResult);
                        // Success and failure both arrive as onDataLoadSucc under
                        // REQ_COLLECT_WORD, so the view must read the success flag inside
                        // CollectWordResult, together with the word and the request's action.
                        mView.onDataLoadSucc(REQ_COLLECT_WORD, new CollectWordResult(word, req.getAction(), followUpResult.isSuccess()));
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        // A request failure is still reported through the success callback, with
                        // the flag set to false.
                        mView.onDataLoadSucc(REQ_COLLECT_WORD, new CollectWordResult(word, req.getAction(), false));
                    }
                }));
    }


    /**
     * 批量收藏
     *
     * @param eventiId
     * @param collectWordIds
     */
    @Override
    public void collectInteractWords(String eventiId, final String collectWordIds) {
        addSubscribe(mModel.collectInteractWords(eventiId, collectWordIds)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<Object>>(mView, true) {

                    @Override
                    public void onResponse(ApiResponse<Object> followUpResult) {
                        super.onResponse(followUpResult);
                        // Returns the ids the caller sent, not the server data, so the view knows
                        // which words were saved.
                        mView.onDataLoadSucc(REQ_INTERACT_WORD, collectWordIds);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        mView.onDataLoadFailed(REQ_INTERACT_WORD, e);
                    }
                }));
    }

    /**
     * 取消当前所有上传任务并通知视图
     */
    @Override
    public void cancelUploadWordScore() {
        // Uploads are cancelled even when no view is attached; only the notice to the view needs
        // one.
        qiNiuUploadManager.cancelAll();
        if (mView == null) return;
        mView.onCancelScoreUpLoad();
    }

    /**
     * 解绑视图并取消当前所有上传任务
     */
    @Override
    public void detachView() {
        super.detachView();
        // Cancels the uploads after detaching, so no pending upload goes on once the view has
        // left.
        qiNiuUploadManager.cancelAll();
    }

    @Override
    public void postFeedback(String evalStandard) {
        HashMap<String, String> params = new HashMap<>();
        // Builds the feedback text from the current SDK's info and a label for the rating. For
        // example, "worse" gives "…；评价标准：变差了". An unknown value leaves the label empty, and a null
        // value throws at the switch.
        String content = "语音SDK：" + DPEvalManager.INSTANCE.getCurrentSdkType().getInfo();
        content += "；评价标准：";
        switch (evalStandard) {
            case "better":
                content += "有变好";
                break;
            case "worse":
                content += "变差了";
                break;
            case "no feel":
                content += "没有感觉";
                break;
        }
        params.put("content", content);
        // The phone is added only when user info exists and the phone is not empty.
        if (DataManager.getUserInfo() != null) {
            String phone = DataManager.getUserInfo().phone;
            if (!TextUtils.isEmpty(phone)) {
                params.put("phone", phone);
            }
        }
        params.put("type", "语音评测标准度");
        // The Android API level is sent as a string, and the device model only when it is not
        // empty.
        params.put("system_version", String.valueOf(Build.VERSION.SDK_INT));
        String modeInfo = Build.MODEL;
        if (!TextUtils.isEmpty(modeInfo)) {
            params.put("models_info", modeInfo);
        }
        // Both callbacks only call the base subscriber; the view gets no result code for feedback.
        addSubscribe(mModel.postFeedback(params).subscribeWith(new SimpleRequestSubscriber<ApiResponse<Object>>(mView, true) {
                    @Override
                    public void onResponse(ApiResponse<Object> objectApiResponse) {
                        super.onResponse(objectApiResponse);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                    }
                })
        );
    }
}

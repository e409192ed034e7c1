/*
 * Drives the word card screen: loads the card list, runs speech evaluation through the
 * DPEvalManager engine, uploads word scores and asks whether to recommend flash cards. attachView
 * must run first, since it creates the engine, registers its callback and fetches the upload
 * manager that detachView and cancelUploadWordScore use. Evaluation results come back through that
 * callback, not return values, and reach the view tagged with one of the request codes below or
 * through its upload and recommendation methods.
 */
package com.sylanix.library.mvp.wordcard.presenter;

import android.text.TextUtils;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.businesslib.base.RxPresenter;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.data.WordCardData;
import com.sylanix.businesslib.eval.DPEvalManager;
import com.sylanix.businesslib.eval.bean.DPEvalWord;
import com.sylanix.businesslib.eval.callback.DefaultDPEvalCallback;
import com.sylanix.businesslib.eval.constants.SdkType;
import com.sylanix.businesslib.qiniu.QiNiuUploadManager;
import com.sylanix.lib_common.base.CommonDataLoadView;
import com.sylanix.lib_common.data.network.SimpleRequestSubscriber;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.lib_common.utils.FileUtils;
import com.sylanix.library.mvp.ActivityFromConstant;
import com.sylanix.library.mvp.RecordHintHelper2;
import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper;
import com.sylanix.library.mvp.wordcard.contract.WordCardContract;
import com.sylanix.library.mvp.wordcard.data.FlashCardRecommend;
import com.sylanix.library.mvp.wordcard.data.StarData;
import com.sylanix.library.mvp.wordcard.data.WordScoreData;
import com.sylanix.library.mvp.wordcard.model.WordCardModel;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * <des>Presenter
 */

public class WordCardPresenter extends RxPresenter<WordCardContract.View> implements WordCardContract.Presenter {

    private WordCardModel mModel;

    /**
     * Recording save path resolved from the view's context during attachView.
     */
    private String mRecPath;

    /**
     * Singleton set in attachView; cancelUploadWordScore and detachView dereference it, so both
     * need attachView to have run.
     */
    private QiNiuUploadManager mQiNiuUploadManager;

    /**
     * Request codes telling the view which result arrived in onDataLoadSucc or onDataLoadFailed:
     * follow-read evaluation, card list, and the auto-record stop signal.
     */
    public static final int FOLLOWREAD = 100;

    public static final int WORD_CARD = 101;

    public static final int AUTO_RECORD_STOP = 102;

    @Inject
    public WordCardPresenter(WordCardModel model) {
        mModel = model;
    }

    /**
     * super.attachView comes first so mView is set before any engine callback can read it.
     */
    @Override
    public void attachView(WordCardContract.View view) {
        super.attachView(view);
        initVoiceEvalEngine();
        mQiNiuUploadManager = QiNiuUploadManager.getInstance();
        mQiNiuUploadManager.setHttpHelper(mModel.getHttpHelper());
        mRecPath = FileUtils.getRecAudioSavePath(view.getContext());
    }

    /**
     * Creates the engine with the phonics flag and replaces its callback; the callback's counters
     * live in the anonymous class and persist until reset() runs on success or failure.
     */
    private void initVoiceEvalEngine() {
        DPEvalManager.INSTANCE.create(ActivityFromConstant.isFromPhonics(), null, null);
        
        DPEvalManager.INSTANCE.setDPEvalCallback(new DefaultDPEvalCallback() {
            // Number of partial results whose last word scored above zero before auto-record asks
            // the view to stop.
            private static final int TIMES_END = 5;
            // 得分次数
            private int lastWordEvalTimes = 0;
            // 回调stop
            private boolean mIsCalledStop = false;
    
            @Override
            public void onVolumeChange(int vol) {
                if (recordHintHelper != null) {
                    // The view must also implement CommonDataLoadView, or this cast throws.
                    recordHintHelper.onVolumeRecordHint(vol, (CommonDataLoadView) mView);
                }
            }
    
            @Override
            public void onEvalPartialResults(List<DPEvalWord> parts) {
                // Once the stop signal has gone out, later partial results are ignored, hints
                // included, until reset().
                if (mIsCalledStop) {
                    return;
                }
        
                // Hints run before the auto-record check, so they also appear when recording is
                // stopped by hand.
                if (recordHintHelper != null) {
                    recordHintHelper.onResultRecordHint(parts, (CommonDataLoadView) mView);
                }
        
                if (!BookSPHelper.isAutoRecord()) {
                    return;
                }
        
                if (parts.isEmpty()) {
                    return;
                }
        
                // Only the last word's score counts, and the counter never goes down: scores 0,
                // 30, 0, 40, 50, 60, 70 across seven callbacks reach five on the seventh.
                int result = parts.get(parts.size() - 1).getScore();
                if (result > 0) {
                    ++lastWordEvalTimes;
                }
        
                if (lastWordEvalTimes >= TIMES_END) {
                    // The lock is the callback object; rechecking mIsCalledStop inside it sends
                    // AUTO_RECORD_STOP at most once until reset() runs.
                    synchronized (this) {
                        if (mView != null && !mIsCalledStop) {
                            mIsCalledStop = true;
                            mView.onDataLoadSucc(AUTO_RECORD_STOP, null);
                        }
                    }
                }
            }
    
            @Override
            public void onEvalSuccess(int score, String json, List<DPEvalWord> words, Map<String, ?> extInfo) {
                // Counters are cleared before the view check so the next evaluation starts from
                // zero even if the view has gone.
                reset();
                if (mView == null) {
                    return;
                }
                ((CommonDataLoadView) mView).hideLoadingDialog();
                // The score goes to the view as a string with the engine's raw JSON, after the
                // dialog stopRecAudio may have shown is hidden.
                mView.onDataLoadSucc(FOLLOWREAD, new WordScoreData(json, String.valueOf(score)));
            }
    
            @Override
            public void onEvalFail(int errCode, String errMsg) {
                reset();
                if (mView == null) {
                    return;
                }
                ((CommonDataLoadView) mView).hideLoadingDialog();
                // The engine's error code and message reach the view as an ApiException under
                // FOLLOWREAD.
                mView.onDataLoadFailed(FOLLOWREAD, new ApiException(errCode, errMsg));
            }
    
            private void reset() {
                lastWordEvalTimes = 0;
                mIsCalledStop = false;
            }
        });
    }

    /**
     * Null until the first doFollowRead, so hint callbacks do nothing before then; each follow
     * read gets a fresh helper.
     */
    private RecordHintHelper2 recordHintHelper;

    /**
     * A running evaluation is stopped before a new one starts; the save path is read through
     * mView, so a view must be attached. MAX_LENGTH is passed as the length limit.
     */
    @Override
    public void doFollowRead(String text) {
        recordHintHelper = new RecordHintHelper2();

        if (DPEvalManager.INSTANCE.isEvaluating()) {
            DPEvalManager.INSTANCE.stopEvaluate();
        }
    
        new StatisticsRecord("sentence start record").write();
    
        DPEvalManager.INSTANCE.startEvaluate(text, FileUtils.getRecAudioSavePath(mView.getContext()), MAX_LENGTH,
            ActivityFromConstant.isFromPhonics());
    }

    /**
     * Does nothing unless evaluating. The waiting dialog appears only for the IFLYTEK engine type
     * and is hidden by onEvalSuccess or onEvalFail.
     */
    @Override
    public void stopRecAudio() {
        if (DPEvalManager.INSTANCE.isEvaluating()) {
            new StatisticsRecord("sentence stop record").write();
            DPEvalManager.INSTANCE.stopEvaluate();
            
            if (mView != null && SdkType.IFLYTEK.getType().equals(DPEvalManager.INSTANCE.getType())) {
                mView.showLoadingDialog("正在等待打分...");
            }
        }
    }

    @Override
    public void cancelRecAudio() {
        if (DPEvalManager.INSTANCE.isEvaluating()) {
            DPEvalManager.INSTANCE.cancelEvaluate();
        }
    }

    private static final int MAX_LENGTH = 60;

    /**
     * The card list arrives with WORD_CARD; super handlers run before the view is told.
     */
    @Override
    public void getWordCards(String bookId) {
        addSubscribe(mModel.getWordCards(bookId).subscribeWith(new SimpleRequestSubscriber<ApiResponse<ArrayList<WordCardData>>>(mView, true) {

            @Override
            public void onResponse(ApiResponse<ArrayList<WordCardData>> response) {
                super.onResponse(response);
                if (mView != null) {
                    mView.onDataLoadSucc(WORD_CARD, response.data);
                }
            }

            @Override
            public void onFailed(ApiException e) {
                super.onFailed(e);
                if (mView != null) {
                    mView.onDataLoadFailed(WORD_CARD, e);
                }
            }
        }));
    }

    /**
     * Both branches hand the same submitType back to the view so it can match a result to its
     * request; failures also post a Throwable to CrashReport.
     */
    @Override
    public void uploadWordScore(final String bookId, final String duration, final String cid, final String wordsJson,
                                final WordScoreData[] scoreData, final String submitType, final int planId, final int newPlanId) {
        // When submitType is "1", the caller's wordsJson is uploaded. Any other submitType,
        // including null, sends the scoreData array serialised in its place.
        if (TextUtils.equals(submitType, "1")) {
            addSubscribe(mModel.uploadWordScore(bookId, duration, cid, wordsJson, submitType, planId, newPlanId)
                    .subscribeWith(new SimpleRequestSubscriber<ApiResponse<StarData>>(mView, true) {
                        @Override
                        public void onResponse(ApiResponse<StarData> response) {
                            super.onResponse(response);
                            if (mView == null) {
                                return;
                            }
                            mView.onWordScoreUploadSuccess(submitType, response);
                        }

                        @Override
                        public void onFailed(ApiException e) {
                            super.onFailed(e);
                            if (mView == null) {
                                return;
                            }
                            mView.onWordScoreUploadFail(submitType);
                            if (e != null) {
                                // A null or empty message becomes an empty string, so code 500
                                // with no message gives "uploadWordScore onFailed : 500, msg : ".
                                CrashReport.postCatchedException(new Throwable("uploadWordScore onFailed : "
                                        + e.code + ", msg : " + (!TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "")));
                            }
                        }
                    }));
        } else {
            addSubscribe(mModel.uploadWordScore(bookId, duration, cid, makeScoreJson(scoreData), submitType, planId, newPlanId)
                    .subscribeWith(new SimpleRequestSubscriber<ApiResponse<StarData>>(mView, true) {
                        @Override
                        public void onResponse(ApiResponse<StarData> response) {
                            super.onResponse(response);
                            if (mView == null) {
                                return;
                            }
                            mView.onWordScoreUploadSuccess(submitType, response);
                        }

                        @Override
                        public void onFailed(ApiException e) {
                            super.onFailed(e);
                            if (mView == null) {
                                return;
                            }
                            mView.onWordScoreUploadFail(submitType);
                            if (e != null) {
                                CrashReport.postCatchedException(new Throwable("uploadWordScore onFailed : "
                                        + e.code + ", msg : " + (!TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "")));
                            }
                        }
                    }));
        }
    }

    /**
     * Calls cancelAll on the upload manager and tells the view; mView is not null-checked, so the
     * view must still be attached.
     */
    @Override
    public void cancelUploadWordScore() {
        mQiNiuUploadManager.cancelAll();
        mView.onCancelScoreUpLoad();
    }

    /**
     * Joins each non-null entry's toJsonBean() with commas inside brackets: {a, null, b} gives
     * [a,b]. A null array, an empty one or one holding only nulls gives [], since the last
     * character is then the opening bracket and nothing is trimmed.
     */
    private String makeScoreJson(WordScoreData[] scoreData) {

        if (scoreData == null) {
            return "[]";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (WordScoreData data : scoreData) {
            if (data == null) {
                continue;
            }

            sb.append(data.toJsonBean());
            sb.append(",");
        }
        // 去掉末尾多余的逗号
        if (sb.charAt(sb.length() - 1) == ',') {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Success delivers data.isRecommend(), true only when recommend is 1; failures get only the
     * subscriber's default handling and never reach onFlashCardRecommend.
     */
    @Override
    public void getFlashCardRecommend(String memberId) {
        addSubscribe(mModel.getFlashCardRecommend(memberId).subscribeWith(new SimpleRequestSubscriber<ApiResponse<FlashCardRecommend>>(mView, true) {
            @Override
            public void onResponse(ApiResponse<FlashCardRecommend> response) {
                super.onResponse(response);
                if (mView != null) {
                    mView.onFlashCardRecommend(response.data.isRecommend());
                }
            }

            @Override
            public void onFailed(ApiException e) {
                super.onFailed(e);
            }
        }));
    }

    /**
     * True when the stored user's subcribe field is 1; no stored user means false.
     */
    public boolean isVIP() {
        UserEntity userEntity = DataManager.getUserInfo();
        return userEntity != null && userEntity.subcribe == 1;
    }

    /**
     * Pending uploads are cancelled and the engine is destroyed here; the next attachView creates
     * it again.
     */
    @Override
    public void detachView() {
        super.detachView();
        mQiNiuUploadManager.cancelAll();
        DPEvalManager.INSTANCE.destroy();
    }
}

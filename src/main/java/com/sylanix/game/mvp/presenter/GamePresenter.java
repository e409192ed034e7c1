/*
 * Drives the reading-game screens. It fetches word lists, pages and book activity from GameModel,
 * posts reading results, scores spoken sentences through DPEvalManager and uploads the recordings
 * through QiNiuUploadManager. Every outcome reaches the view as onDataLoadSucc or
 * onDataLoadFailed, tagged with one of the request codes below, so the view tells the results
 * apart by that code. The evaluator callback and the uploader are set up in attachView only when
 * the view is a SentencesActivity. detachView cancels any uploads and destroys the evaluator.
 */
package com.sylanix.game.mvp.presenter;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.businesslib.base.RxPresenter;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.eval.DPEvalManager;
import com.sylanix.businesslib.eval.bean.DPEvalWord;
import com.sylanix.businesslib.eval.callback.DefaultDPEvalCallback;
import com.sylanix.businesslib.eval.constants.SdkType;
import com.sylanix.businesslib.qiniu.QiNiuUploadManager;
import com.sylanix.game.R;
import com.sylanix.game.mvp.contract.GameContract;
import com.sylanix.game.mvp.controller.SentencesActivity;
import com.sylanix.game.mvp.data.BookGameInfo;
import com.sylanix.game.mvp.data.PagesBean;
import com.sylanix.game.mvp.data.WordScoreData;
import com.sylanix.game.mvp.data.WordsBean;
import com.sylanix.game.mvp.model.GameModel;
import com.sylanix.lib_common.data.network.SimpleRequestSubscriber;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.lib_common.utils.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class GamePresenter extends RxPresenter<GameContract.View>
        implements GameContract.Presenter {


    /**
     * Tags passed with each view callback so the view can tell which call produced the data or
     * error, so the values must stay distinct.
     */
    public final static int REQUEST_CODE_WORDS = 1001;
    public final static int REQUEST_CODE_PAGES = 1002;
    public final static int REQUEST_WORDS_RESULT = 1003;
    public final static int REQUEST_SCORE = 1004;
    public final static int REQUEST_UPLOAD_LOCALPATH = 1005;
    public final static int REQUEST_SENTENCES_RESULT = 1006;
    /**
     * Sent with a null exception when the upload countdown reaches zero.
     */
    public final static int UPLOAD_TIME_OUT = 1007;
    public final static int REQUEST_CODE_ACTIVE= 1008;

    /**
     * Created only in attachView for a SentencesActivity and null for any other view, which is why
     * cancelUploadTask and detachView check it first.
     */
    private QiNiuUploadManager qiNiuUploadManager;
    private String mRecPath;

    GameModel mGameModel;

    @Inject
    public GamePresenter(GameModel model) {
        this.mGameModel = model;
    }

    @Override
    public void attachView(GameContract.View view) {
        super.attachView(view);
        // Only the sentence-reading screen gets the evaluator callback and the uploader, and the
        // uploader uses the model's HTTP helper.
        if (view instanceof SentencesActivity){
            initVoiceEvalEngine();
            qiNiuUploadManager = QiNiuUploadManager.getInstance();
            qiNiuUploadManager.setHttpHelper(mGameModel.getHttpHelper());
            mRecPath = FileUtils.getRecAudioSavePath(view.getContext());
        }
    }

    /**
     * Creates the shared evaluator and registers one callback for it. On success the callback
     * wraps the voice file path and the score, turned into a string, in a WordScoreData under
     * REQUEST_SCORE. On failure it turns the engine's code and message into an ApiException. Both
     * paths close the loading dialog that stopRecAudio may have opened.
     */
    private void initVoiceEvalEngine() {
        DPEvalManager.INSTANCE.create(false, null, null);
        DPEvalManager.INSTANCE.setDPEvalCallback(new DefaultDPEvalCallback() {
            @Override
            public void onEvalSuccess(int score, String voicePath, List<DPEvalWord> words, Map<String, ?> scores) {
                if(mView != null) {
                    mView.hideLoadingDialog();
                    mView.onDataLoadSucc(REQUEST_SCORE, new WordScoreData(voicePath, score+""));
                }
            }

            @Override
            public void onEvalFail(int code, String error) {
                if(mView != null) {
                    mView.hideLoadingDialog();
                    mView.onDataLoadFailed(REQUEST_SCORE, new ApiException(code, error));
                }
            }
        });
    }

    /**
     * Needs the uploader from attachView. Uploads each entry's local recording, then writes each
     * entry's remote path into its path field and reports all paths in list order, joined by
     * commas, under REQUEST_UPLOAD_LOCALPATH. An entry with no local file gets a single space so
     * the positions still line up: files a, none and b give "urlA, ,urlB".
     */
    public void upLoadQiNiu(ArrayList<WordScoreData> wordScoreDataList){
        ArrayList<String> files = new ArrayList<>();
        for(WordScoreData wordScoreData : wordScoreDataList){
            if(!TextUtils.isEmpty(wordScoreData.localPath)){
                files.add(wordScoreData.localPath);
            }
        }
        // Stops before uploading when there is no view, because the application context is taken
        // from the view.
        if(mView == null){ return; }
        qiNiuUploadManager.uploadAudio(mView.getContext().getApplicationContext(), files, new QiNiuUploadManager.QiNiuUploadCallBack() {
            @Override
            public void onUploadFinish(HashMap<String, String> map) {
                String path;
                StringBuilder listPath = new StringBuilder();
                for(WordScoreData wordScoreData : wordScoreDataList){
                    if(wordScoreData == null) continue;
                    if(!TextUtils.isEmpty(wordScoreData.localPath)){
                        // Looks up the remote path by the local path. If the map has no such key
                        // the result is null, and StringBuilder appends it as the text "null".
                        path = map.get(wordScoreData.localPath);
                    }else {
                        path = " ";
                    }
                    wordScoreData.path = path;
                    listPath.append(path);
                    listPath.append(",");
                }
                // Drops the trailing comma. If the list is empty or holds only nulls, the builder
                // is empty and this throws StringIndexOutOfBoundsException.
                listPath.deleteCharAt(listPath.length()-1);
                if(mView != null){
                    mView.onDataLoadSucc(REQUEST_UPLOAD_LOCALPATH,listPath.toString());
                }


            }

            @Override
            public void onUpCountDown(CountDownTimer countDownTimer, long time) {
                // Only the tick that reaches zero reports a timeout. Earlier ticks are ignored.
                if(mView != null && countDownTimer != null && time == 0){
                    mView.onDataLoadFailed(UPLOAD_TIME_OUT,null);
                }
            }

            @Override
            public void onUploadFileCountChange(long countSuccess, long countFail) {

            }

            @Override
            public void onUploadFailed(String error) {
                if(mView != null){
                    // The message is the localized upload-failed text followed by the error.
                    mView.onDataLoadFailed(REQUEST_UPLOAD_LOCALPATH,
                            new ApiException(new Throwable(mView.getContext().getString(R.string.up_load_failed)+error))); }
            }
        });
    }


    /**
     * Otherwise logs a start statistic and evaluates the source text against a new recording at
     * the app's save path. The score comes back through the callback set in initVoiceEvalEngine.
     */
    public void doFollowRead(String source) {
        // 正在评测时再次点击则停止评测
        if (DPEvalManager.INSTANCE.isEvaluating()) {
            DPEvalManager.INSTANCE.stopEvaluate();
            return;
        }
        StatisticsRecord record = new StatisticsRecord("sentence start record");
        record.write();

        // Reads mView without a null check, so a view must be attached when this runs.
        DPEvalManager.INSTANCE.startEvaluate(source,FileUtils.getRecAudioSavePath(mView.getContext()));
    }

    /**
     * Does nothing unless an evaluation is running. When one is running it logs a stop statistic
     * and stops it. For the iFlytek engine only, it also shows a waiting dialog, which the
     * evaluator callbacks close on success or failure.
     */
    public void stopRecAudio(){
        if(DPEvalManager.INSTANCE.isEvaluating()){
            StatisticsRecord record = new StatisticsRecord("sentence stop record");
            record.write();
            DPEvalManager.INSTANCE.stopEvaluate();

            if(mView != null && SdkType.IFLYTEK.getType().equals(DPEvalManager.INSTANCE.getType())){
                mView.showLoadingDialog("正在等待打分...");
            }
        }
    }

    @Override
    public void detachView() {
        // Also cancels any uploads and releases the shared evaluator.
        super.detachView();
        if(qiNiuUploadManager != null) {
            qiNiuUploadManager.cancelAll();
        }
        DPEvalManager.INSTANCE.destroy();
    }

    @Override
    public void requestWords(String packageId) {
        // Reports the word list only when the response succeeded and has data. Any other response
        // triggers no view callback here beyond what the base onResponse does.
        addSubscribe(mGameModel.requestWords(packageId)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<ArrayList<WordsBean>>>(mView, new SimpleRequestSubscriber.ActionConfig(true, 3)) {
                    @Override
                    public void onResponse(ApiResponse<ArrayList<WordsBean>> response) {
                        super.onResponse(response);
                        if(response.isSuccess() && response.data != null && mView!= null){
                            mView.onDataLoadSucc(REQUEST_CODE_WORDS,response.data);
                        }
                    }

                    @Override
                    public void onFailed(ApiException exception) {
                        super.onFailed(exception);
                        if(mView != null){
                            mView.onDataLoadFailed(REQUEST_CODE_WORDS,exception);
                        }
                    }
                }));

    }

    @Override
    public void requestPages(String childId, String activeId) {
        addSubscribe(mGameModel.requestPages(childId,activeId)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<ArrayList<PagesBean>>>(mView, new SimpleRequestSubscriber.ActionConfig(true, 1)) {
                    @Override
                    public void onResponse(ApiResponse<ArrayList<PagesBean>> response) {
                        super.onResponse(response);
                        // Unlike requestWords, this does not check that the response succeeded,
                        // only that data is present.
                        if(response.data != null && mView != null) {
                            mView.onDataLoadSucc(REQUEST_CODE_PAGES, response.data);
                        }
                    }

                    @Override
                    public void onFailed(ApiException exception) {
                        super.onFailed(exception);
                        mView.onDataLoadFailed(REQUEST_CODE_PAGES, exception);
                    }
                }));
    }

    @Override
    public void requestWordResult(String childId, String activeId, String result) {
        addSubscribe(mGameModel.requestWordResult(childId,activeId,result)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse>(mView, new SimpleRequestSubscriber.ActionConfig(true, 1)) {
                    @Override
                    public void onResponse(ApiResponse response) {
                        super.onResponse(response);
                        if(mView != null){
                            // Passes the whole response rather than its data, so the view gets it
                            // whether or not the response reports success.
                            mView.onDataLoadSucc(REQUEST_WORDS_RESULT,response);
                        }
                    }
                    @Override
                    public void onFailed(ApiException exception) {
                        super.onFailed(exception);
                        if(mView != null){
                            mView.onDataLoadFailed(REQUEST_WORDS_RESULT,exception);
                        }
                    }
                }));
    }

    @Override
    public void requestSentencesResult(String childId, String bookId, String pageId, String url, String resultJson, int spendTime,int score) {
        addSubscribe(mGameModel.requestSentencesResult(childId,bookId,pageId,url,resultJson,spendTime,score)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse>(mView, new SimpleRequestSubscriber.ActionConfig(true, 1)) {
                    @Override
                    public void onResponse(ApiResponse response) {
                        super.onResponse(response);
                        if(mView != null){
                            mView.onDataLoadSucc(REQUEST_SENTENCES_RESULT,response);
                        }
                    }
                    @Override
                    public void onFailed(ApiException exception) {
                        super.onFailed(exception);
                        if(mView != null){
                            mView.onDataLoadFailed(REQUEST_SENTENCES_RESULT,exception);
                        }
                    }
                }));
    }

    @Override
    public void cancelUploadTask() {
        // Does nothing when the view was not a SentencesActivity, because no uploader exists then.
        if(qiNiuUploadManager != null){
            qiNiuUploadManager.cancelAll();
        }
    }

    @Override
    public void getBookActivity(String childrenId, boolean isSubscribe) {
        // The subscribe flag is sent to the model as 1 for true or 0 for false.
        addSubscribe(mGameModel.getBookActivity(childrenId,isSubscribe?1:0)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<BookGameInfo>>(mView, new SimpleRequestSubscriber.ActionConfig(true,1)) {
                    @Override
                    public void onResponse(ApiResponse<BookGameInfo> response) {
                        super.onResponse(response);
                        if(response.isSuccess() && response.data != null && mView != null) {
                            mView.onDataLoadSucc(REQUEST_CODE_ACTIVE,response.data);
                        }
                    }

                    @Override
                    public void onFailed(ApiException exception) {
                        super.onFailed(exception);
                        if(mView != null){
                            mView.onDataLoadFailed(REQUEST_CODE_ACTIVE,exception);
                        }
                    }
                }));

    }
}

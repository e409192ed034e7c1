/*
 * Wraps a third-party speech assessment SDK to record English speech and score it against a given
 * text. initEval authenticates first, then creates a local engine, and tracks the outcome in
 * initStatus. Only after the engine is created does it register the inner TalEvaluatorListener.
 * Each startRecordEval builds parameters through getParams, which also chooses a new .wav path,
 * and then starts listening with a JSON request. SDK callbacks toggle isRecording, parse result
 * JSON into beans and pass the score or error to the OnEvalListener set by the caller. Recording
 * therefore needs a successful initEval and a listener set before it starts.
 */
package com.sylanix.businesslib.voiceassess;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.voiceassess.entity.EvalDataBean;
import com.sylanix.businesslib.voiceassess.entity.TalVoiceAssessResultBean;
import com.sylanix.lib_common.BuildConfig;
import com.sylanix.lib_common.utils.GsonUtil;
import com.sylanix.lib_common.utils.LogUtil;
import com.garrora.speech.Interface.TalAuthCallback;
import com.garrora.speech.Interface.TalEvaluatorListener;
import com.garrora.speech.Interface.TalInitLocalCallback;
import com.garrora.speech.asr.TalSpeechLog;
import com.garrora.speech.client.TalAssessClient;
import com.garrora.speech.client.TalAuthClient;
import com.garrora.speech.entity.TalAudioChanel;
import com.garrora.speech.entity.TalEvalParams;
import com.garrora.speech.entity.TalLanguageType;
import com.garrora.speech.entity.TalSdkParams;
import com.garrora.speech.entity.TalServerType;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评测引擎
 */
public class ABCVoiceEvalEngineNew {
    private static final String TAG = "ABCVoiceTAG";

    private static final boolean DEBUG = BuildConfig.DEBUG;

    /**
     * 0 until an init callback arrives, 1 after the local engine is created, 2 after either auth
     * or engine creation fails.
     */
    private int initStatus = 0;//初始化状态

    private OnEvalListener mOnEvalListener;

    private Context context;

    /**
     * The context is needed by initEval to resolve the model path; assessRelease sets it to null,
     * so initialize before releasing.
     */
    public ABCVoiceEvalEngineNew(Context context) {
        this.context = context;
        initCustomWordMap();
    }

    /**
     * 评测鉴权和初始化
     */
    public void initEval(OnEngineInitListener initListener) {
        setupLog();
        LogUtil.i("ABCVoiceEvalEngine Init");
        // The model path is resolved before authentication and captured by the nested engine
        // callback.
        String modelPath = TalAssessFileUtils.getAssessModelPath(context, "models/offline_v2.9.1.en.native", "cfg_en.json");
        TalSdkParams talSdkParams = new TalSdkParams(new AuthInfo().appId, new AuthInfo().appKey, new AuthInfo().accessId, new AuthInfo().accessKey);
        // Initialization has two stages: onEngineAuthSuccess fires before the engine exists, and
        // onEngineSuccess fires only once createLocalEngine succeeds.
        TalAuthClient.getInstance().startAuthPaas(talSdkParams, new TalAuthCallback() {
            @Override
            public void onSuccess() {
                if (null != initListener)
                    initListener.onEngineAuthSuccess();
                TalAssessClient.getInstance().createLocalEngine(modelPath, TalLanguageType.LANG_TYPE_EN, new TalInitLocalCallback() {
                    @Override
                    public void onSuccess() {
                        LogUtil.i("ABCVoiceEvalEngine init success");
                        new StatisticsRecord("语音评测SDK init 成功").write();
                        ABCVoiceEvalEngineNew.this.initStatus = 1;
                        if (null != initListener)
                            initListener.onEngineSuccess();
                        // Results reach this class only once this registration has run, so
                        // recording before engine success gives no callbacks.
                        TalAssessClient.getInstance().setAssessListener(mVoiceEvalStopListener);
                    }

                    @Override
                    public void onFail(int errorCode, String description) {
                        ABCVoiceEvalEngineNew.this.initStatus = 2;
                        LogUtil.i("ABCVoiceEvalEngine auth : " + errorCode + ", msg : " + description);
                        new StatisticsRecord("语音评测SDK auth 状态：" + errorCode + ", msg : " + description).write();
                        if (null != initListener)
                            initListener.onEngineFail(errorCode, description);
                        CrashReport.postCatchedException(new Throwable("ABCVoiceEvalEngine onEngineFail : " + errorCode + ", msg : " + (TextUtils.isEmpty(description) ? "" : description)));
                    }
                });
            }

            @Override
            public void onFail(int i, String s) {
                // On auth failure the engine-creation stage never runs; the status becomes 2 and
                // the failure is sent to the caller and to Bugly.
                ABCVoiceEvalEngineNew.this.initStatus = 2;
                if (null != initListener)
                    initListener.onEngineAuthFail(i, s);
                CrashReport.postCatchedException(new Throwable("ABCVoiceEvalEngine onEngineAuthFail : " + i + ", msg : " + (TextUtils.isEmpty(s) ? "" : s)));
            }
        });
    }

    private static void setupLog() {
        // Sends the SDK's own log output to android.util.Log with the SDK's tags.
        TalSpeechLog.setOutLog(new TalSpeechLog.OutLog() {
            @Override
            public void d(String tag, String msg) {
                Log.d(tag, msg);
            }
            @Override
            public void i(String tag, String msg) {
                Log.i(tag, msg);
            }
            @Override
            public void e(String tag, String msg, Exception e) {
                Log.e(tag, msg, e);
            }
        });
    }

    /**
     * Each call makes a new file name from the current time and overwrites currentFilePath.
     * onAssessResults later reports that path with the score.
     */
    public TalEvalParams getParams(String path) {
        TalEvalParams mParams = new TalEvalParams();
        //设置最大录音时长
        mParams.vadMaxSec = 150f;
        mParams.vadPauseSec = -1f;
        mParams.vadStSilSec = -1f;
        mParams.suffixPenalQuick = -1f;
        //设置高分阈值率
        mParams.highScoreThreshold = 80.0f;
        mParams.highStopLowThreshold = 30.0f;
        //关闭质量检测
        mParams.enableQualityDetect = false;
        //设置调用在线还是本地
        mParams.serverType = TalServerType.SERVER_TYPE_NATIVE;
        //设置语种
        mParams.languageType = TalLanguageType.LANG_TYPE_EN;
        //设置单声道
        mParams.audioChanel = TalAudioChanel.CHANEL_SINGLE;
        //设置文件路径
        mParams.saveFilePath = generateFileName(path);
        // For example, parent "/data/rec" gives "/data/rec/ailab_app_<millis>.wav".
        currentFilePath = mParams.saveFilePath;
        return mParams;
    }

    public boolean isInitLoading(){
        return initStatus == 0;
    }

    /**
     * 解析评测结果
     */
    private TalVoiceAssessResultBean parserResultData(String json) {
        TalVoiceAssessResultBean resultBean;
        try {
            // Any parse failure is caught and turns into null, so callers must check for null.
            resultBean = GsonUtil.GsonToBean(json, TalVoiceAssessResultBean.class);
        } catch (Exception e) {
            Log.d("TAG", "parseData e:" + e);
            resultBean = null;
        }
        return resultBean;
    }

    public boolean isInitFailed(){
        return initStatus == 2;
    }

    public boolean isAvailable() {
        return initStatus == 1;
    }

    /**
     * 判断是否在录音
     */
    public boolean isRecording() {
        // True only when the engine is ready and the listener has seen onAssessInitialLocalEngine
        // without a later result or error.
        return isAvailable() && isRecording;
    }

    private boolean isRecording;

    /**
     * 停止录音
     */
    public void stopRecord(){
        LogUtil.e("ABCVoiceEvalEngine :stopRecord");
        // A stop request is sent only while recording; otherwise the call only logs.
        if (isRecording() ){
            TalAssessClient.getInstance().assessStopListening();
        }
    }

    /**
     * 开始录音评测 - deprecated
     *
     * @param filePath 保存文件路径
     */
    @Deprecated
    public void startRecordEval(String content, String filePath) {
        TalEvalParams mParams = getParams(filePath);
        // This older overload always passes false for isSnt.
        startRecordEval(content, filePath, mParams, false);
    }

    /**
     * 开始录音评测
     *
     * @param filePath 保存文件路径
     */
    public void startRecordEval(String content, String filePath, boolean isSnt) {
        TalEvalParams mParams = getParams(filePath);
        startRecordEval(content, filePath, mParams, isSnt);
    }

    /**
     * Removes every underscore, for example "a_b_c" becomes "abc"; null or empty input is returned
     * as is.
     */
    private String formatContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            if (content.contains("_")) {
                content = content.replaceAll("_", "");
            }
            return content;
        }
        return content;
    }

    private boolean checkLastCharSymbol(String content) {
        // Returns true when the text has any character other than ASCII letters and digits, or is
        // empty. For example, "hello!" gives true and "hello" gives false.
        Pattern p = Pattern.compile("^[A-Za-z0-9]+$");
        return !p.matcher(content).find();
    }

    /**
     * 开始录音评测
     * maxVad 为 -1 或在 0-300 秒之间时生效，其余值保持默认
     *
     * @param filePath 保存文件路径
     */
    public void startRecordEval(float maxVad, String content, String filePath, boolean isSnt) {
        TalEvalParams mParams = getParams(filePath);
        // maxVad 为 -1 或在 0-300s 之间时才设置
        if (maxVad == -1 || (maxVad > 0 && maxVad < 300)) {
            // The max duration is applied only for -1 or for values strictly between 0 and 300. So
            // 60 is used, while 0, 300 or 500 leave the default of 150 seconds.
            mParams.vadMaxSec = maxVad;
        }
        startRecordEval(content, filePath, mParams, isSnt);
    }

    private void startRecordEval(String content, String filePath, TalEvalParams talEvalParams, boolean isSnt) {
        // With null parameters, getParams runs again, which creates a fresh file path.
        final TalEvalParams _talEvalParams = talEvalParams == null ? getParams(filePath) : talEvalParams;
        LogUtil.e("ABCVoiceEvalEngine :startRecordEval " + content);
        // If the SDK rejects the parameters, nothing starts and neither callback nor error is
        // delivered.
        if (TalAssessClient.getInstance().assessSetParam(_talEvalParams)) {
            try {
                TalAssessClient.getInstance().assessStartListening(getAssessContent(content, isSnt));
            } catch (Exception e) {
                // Start failures are reported to Bugly and passed to the caller's onError.
                CrashReport.postCatchedException(e);
                if (mOnEvalListener != null) {
                    mOnEvalListener.onError(e);
                }
            }
        }
    }

    private String generateFileName(String parentPath) {
        // The file name has the form ailab_app_<epoch millis>.wav inside the given directory.
        return parentPath + File.separator + new StringBuilder().append("ailab_app_").append(System.currentTimeMillis()).append(".wav").toString();
    }

    /**
     * 取消录音
     */
    public void cancelRecord() {
        TalAssessClient.getInstance().assessCancel();
    }

    /**
     * 释放引擎
     */
    public void assessRelease() {
        TalAssessClient.getInstance().assessRelease();
        // After release the context is gone, so initEval cannot resolve the model path on this
        // instance.
        context = null;
    }

    public void deleteRecord() {
        // Removes no file: it drops the caller's listener, unregisters from the SDK and clears the
        // evaluator listener field.
        if (mOnEvalListener != null) {
            mOnEvalListener = null;
        }
        TalAssessClient.getInstance().setAssessListener(null);
        mVoiceEvalStopListener = null;
    }

    public void setOnEvalListener(OnEvalListener mOnEvalListener) {
        this.mOnEvalListener = mOnEvalListener;
    }

    /**
     * onResult and onError must be implemented; volume and partial-result callbacks default to
     * doing nothing.
     */
    public interface OnEvalListener {

        void onResult(String score, String filePath);

        default void onVolumeUpdate(int value){

        }

        default void onAssessPartialResults(TalVoiceAssessResultBean talVoiceAssessResultBean){

        }

        void onError(Throwable error);
    }

    /**
     * Every method has an empty default, so callers override only the stages they need.
     */
    public interface OnEngineInitListener {
        default void onEngineSuccess(){

        }

        default void onEngineFail(int errCode, String errMsg){

        }

        default void onEngineAuthFail(int errCode, String errMsg){

        }

        default void onEngineAuthSuccess(){

        }
    }

    private TalEvaluatorListener mVoiceEvalStopListener = new TalEvaluatorListener() {
        @Override
        public void onAssessInitialLocalEngine() {
            if (DEBUG) Log.e(TAG, " onAssessInitialLocalEngine ");

            LogUtil.d("onAssessInitialLocalEngine start :  ");
            // isRecording becomes true only when the SDK reports that listening has started, not
            // when startRecordEval returns.
            isRecording = true;
        }

        @Override
        public void onAssessPartialResults(String talAssessResult) {
            //实时结果
            if (DEBUG) Log.e(TAG, "onAssessPartialResults : " + talAssessResult);
            LogUtil.d("onAssessPartialResults result :  " +talAssessResult);

            if (mOnEvalListener != null) {
                // A partial result that fails to parse is passed to the listener as null.
                TalVoiceAssessResultBean talVoiceAssessResultBean = parserResultData(talAssessResult);
                mOnEvalListener.onAssessPartialResults(talVoiceAssessResultBean);
            }
        }

        @Override
        public void onAssessResults(String talAssessResult) {
            if (DEBUG) Log.e(TAG, "onAssessResults talAssessResult : " + talAssessResult);
            isRecording = false;
            //成功结果或错误信息
            LogUtil.d("ABCVoiceEvalEngine result :  " + talAssessResult);
            if (mOnEvalListener != null) {
                TalVoiceAssessResultBean talVoiceAssessResultBean = parserResultData(talAssessResult);
                if (talVoiceAssessResultBean == null) {
                    mOnEvalListener.onError(new Throwable("evalDataBean is null"));
                } else {
                    // Only codes 1000, 1002 and 4009 are treated as scored results; any other code
                    // goes to onError with the code in the message.
                    if (talVoiceAssessResultBean.getCode() == 1000 || talVoiceAssessResultBean.getCode() == 1002 || talVoiceAssessResultBean.getCode() == 4009) {
                        EvalDataBean evalDataBean = talVoiceAssessResultBean.getData();
                        if (evalDataBean == null) {
                            mOnEvalListener.onError(new Throwable("data is null"));
                            new StatisticsRecord("跟读打分错误: data is null").write();
                        } else {
                            // The score is sent as a string of getTotal_score(), with the path
                            // from the last getParams call, or "" if it has been cleared.
                            mOnEvalListener.onResult(String.valueOf(evalDataBean.getTotal_score()), currentFilePath == null ? "" : currentFilePath);
                        }
                    } else {
                        mOnEvalListener.onError(new Throwable("跟读打分错误:" + talVoiceAssessResultBean.getCode()));
                        new StatisticsRecord("跟读打分错误: code error is").write();
                    }
                }
            }
            // The path is cleared after every final result, even with no listener set, so each
            // recording needs a new startRecordEval.
            currentFilePath = null;

        }

        @Override
        public void onVolumeUpdate(int i) {
            //音量
            if (DEBUG) Log.e(TAG, "onVolumeUpdate volume : " + i);
            if (mOnEvalListener != null) {
                mOnEvalListener.onVolumeUpdate(i);
            }
        }

        @Override
        public void onStopListening() {
            if (DEBUG) Log.e(TAG, "onStopListening ");
        }

        @Override
        public void onAssessError(int code, String error) {
            if (DEBUG) Log.e(TAG, "onAssessError code : " + code + ", msg : " + error);
            // Like a final result, an error clears the recording flag and path. The caller only
            // gets a generic Throwable, while the code and message go to statistics and Bugly.
            isRecording = false;
            new StatisticsRecord("跟读打分错误: error " + code).write();
            if (mOnEvalListener != null) {
                mOnEvalListener.onError(new Throwable("打分失败"));
                new StatisticsRecord("打分失败:" + code).write();
            }
            currentFilePath = null;
            CrashReport.postCatchedException(new Throwable("ABCVoiceEvalEngine onAssessError : " + code + ", msg : " + (TextUtils.isEmpty(error) ? "" : error)));
        }
    };

    /**
     * Set by getParams and cleared by onAssessResults and onAssessError.
     */
    private String currentFilePath;

    public static class EvalParam{
        public String maxTime = "10";
        public String autoStopTime = "5";
        public String evalMode = "0";
    }

    /**
     * initEval reads these fields by creating a new instance for each argument.
     */
    public static class AuthInfo {
        public String appId = "YOUR_APP_ID";
        public String appKey = "YOUR_APP_KEY";
        public String accessId = "YOUR_ACCESS_ID";
        public String accessKey = "YOUR_ACCESS_KEY";
    }

    private String getAssessContent(String dataContent, boolean isSnt) {
        JSONObject jsonObj = new JSONObject();
        dataContent = formatContent(dataContent);
        try {
            jsonObj.put("text", dataContent);
            String assessTypeContent = "en.snt.score";
            jsonObj.put("core_type", assessTypeContent);
            // The scale comes from the config's score_scale when a config exists and the value is
            // non-zero, otherwise 1.15f. Widened to double, 1.15f becomes about 1.149999976 in the
            // JSON.
            double scale = DataManager.getConfigData() != null && DataManager.getConfigData().score_scale != 0d ? DataManager.getConfigData().score_scale : 1.15f;
            jsonObj.put("scale", scale);
            // core_type is always "en.snt.score", so whether the three flags are added depends
            // only on what TalVoiceParamUtil returns for that string.
            if (TalVoiceParamUtil.isWordOrSntType(assessTypeContent)) {
                jsonObj.put("support_repeat", false);
                jsonObj.put("support_phonics", false);
                jsonObj.put("is_pinyin", false);
            }
        } catch (JSONException e) {
            // On a JSON error the fields put so far are still returned as the request.
            Log.d("TAG", "startAssessHandle e:" + e);
        }
        Log.d("TAG", "getAssessContent:" + jsonObj.toString());
        return jsonObj.toString();
    }

    /**
     * Filled once by initCustomWordMap, called from the constructor.
     */
    private Map<String, String> customWordMap = new HashMap<>();

    private void initCustomWordMap() {
        customWordMap.put("ou", "aw");
        customWordMap.put("mp", "m p");
        customWordMap.put("th", "th|dh");
        customWordMap.put("ear", "eh r");
        customWordMap.put("air", "eh r");
        customWordMap.put("ir", "er r");

    }



}

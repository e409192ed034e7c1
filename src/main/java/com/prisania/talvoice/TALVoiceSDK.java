/*
 * Connects a Unity scene to a speech evaluation engine. Unity calls the public methods to pick and
 * configure an engine through DPEvalManager, to start, stop or cancel a recorded evaluation, or to
 * have FileEvalManager score an existing audio file. The inner callback turns each engine event
 * into a UnitySendMessage call carrying a JSON (or empty) payload. Three pieces of shared state
 * shape this flow: audioType decides whether result wav files are converted to mp3 before paths
 * are reported, isRealListening decides how long cancel waits, and isInitedTal keeps the TAL
 * engine from being created twice. Call initSDK(String) or configEvaluationSDKWithParams before
 * starting, so that the callback is registered.
 */
package com.prisania.talvoice;

import android.content.Context;
import android.text.TextUtils;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.businesslib.eval.DPEvalManager;
import com.sylanix.businesslib.eval.api.EvalConfig;
import com.sylanix.businesslib.eval.bean.DPEvalWord;
import com.sylanix.businesslib.eval.bean.EvalResultBean;
import com.sylanix.businesslib.eval.callback.DefaultDPEvalCallback;
import com.sylanix.businesslib.eval.file_evaluation.FileEvalManager;
import com.sylanix.businesslib.eval.file_evaluation.IFileEvalListener;
import com.sylanix.lib_common.aliyunLog.AliYunLogUtil;
import com.sylanix.lib_common.aliyunLog.bean.PDUnityBridge;
import com.sylanix.lib_common.utils.GsonUtil;
import com.sylanix.unity.MainUnityActivity;
import com.sylanix.unity.helper.LogHelper;
import com.prisania.talvoice.bean.EvalParam;
import com.prisania.talvoice.bean.EvalResultToUnity;
import com.prisania.talvoice.bean.FileEvalParam;
import com.prisania.talvoice.bean.UnityEvalConfig;
import com.prisania.talvoice.util.CoroutineHelper;
import com.prisania.talvoice.util.DataTransformer;
import com.garrora.sylanix.SylaNixAudioConverter;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class TALVoiceSDK {
    private Context ctx = null;
    private DpCbk cbk = null;
    /**
     * Replaced on every startEvaluationWithParams call with a non-empty param; only the exact
     * value "mp3" triggers conversion, so any other value, including null, reports wav paths.
     */
    private String audioType = "wav";// 默认音频格式
    /**
     * launch is called here with a first block, a second block and a delay in milliseconds; every
     * use below puts the file work in the first block and the Unity reporting in the second.
     */
    private CoroutineHelper coroutineHelper = new CoroutineHelper();
    private SylaNixAudioConverter audioConverter = new SylaNixAudioConverter();
    /**
     * Cleared at each start and set only by the engine's onEvalStart, so it tells whether
     * recording actually began.
     */
    private final AtomicBoolean isRealListening = new AtomicBoolean(false); // 是否真正的开始了录音
    /**
     * Guards createTALEvalAndWaitResult: getAndSet(true) returns the old value, so only the first
     * caller creates the engine. Switching to engine type 1 clears it so that a later switch back
     * recreates TAL.
     */
    private final AtomicBoolean isInitedTal = new AtomicBoolean(false); // 是否初始化了TAL引擎

    /**
     * The same callback object is reused for every engine, but nothing is registered with the
     * manager until initSDK(String) or configEvaluationSDKWithParams runs.
     */
    public TALVoiceSDK(Context mContext) {
        this.ctx = mContext;
        this.cbk = new DpCbk();
        writeLog("##TALVoiceSDK Construct##");
    }

    public void initSDK(String param) {
        writeLog("##initSDK##");
        // The TAL engine is created only once, yet the callback is re-registered on every call;
        // param is only logged.
        if (!isInitedTal.getAndSet(true)) {
            DPEvalManager.INSTANCE.createTALEvalAndWaitResult();
        }
        if (cbk != null) {
            DPEvalManager.INSTANCE.setDPEvalCallback(cbk);
        }
        logger("initSDK: param:" + param);
    }

    /**
     * 根据引擎更改信息初始化或者配置引擎
     */
    public void configEvaluationSDKWithParams(String param) {
        logger("configEvaluationSDKWithParams: param:" + param);
        writeLog("##configEvaluationSDKWithParams##");
        try {
            // If parsing or any call below throws, the catch skips callback registration and only
            // logs.
            UnityEvalConfig config = GsonUtil.GsonToBean(param, UnityEvalConfig.class);
            if (config.getEngineType() == 1) {
                // 腾讯
                isInitedTal.getAndSet(false);
                DPEvalManager.INSTANCE.createTAIOralEval();
                UnityEvalConfig.TecentEvalConfigDataDTO tecentEvalConfigData = config.getTecentEvalConfigData();
                // Without nested config data the engine is still created, but it keeps whatever
                // settings the manager applies by default.
                if (tecentEvalConfigData != null) {
                    EvalConfig evalConfig = new EvalConfig();
                    evalConfig.setVadInterval(tecentEvalConfigData.getVadInterval());
                    evalConfig.setConnectTimeout(tecentEvalConfigData.getConnectTimeout());
                    evalConfig.setVadVolume(tecentEvalConfigData.getVadVolume());
                    evalConfig.setScoreCoeff(tecentEvalConfigData.getScore_coeff());

                    DPEvalManager.INSTANCE.configEval(evalConfig);
                }
            } else {
                // 默认TAL引擎
                if (!isInitedTal.getAndSet(true)) {
                    DPEvalManager.INSTANCE.createTALEvalAndWaitResult();
                }
            }
            // Registered after engine creation in both branches, so the freshly created engine
            // reports to the same cbk.
            DPEvalManager.INSTANCE.setDPEvalCallback(cbk);
        } catch (Exception e) {
            // Only the cause is logged, which is null for exceptions thrown without one.
            logger("configEvaluationSDKWithParams error  cause" + e.getCause());
        }

    }

    // 无效
    public void initSDK() {
        // Only logs; it neither creates an engine nor registers the callback.
        writeLog("##initSDK##");
    }

    // 外部停止参与收到且用唱收到callback
    public void stopEvaluation() {
        // The engine's stop is reported back to Unity through DpCbk.onEvalStop.
        DPEvalManager.INSTANCE.stopEvaluate();
        writeLog("##stopEvaluation##");
    }

    public void cancelEvaluation() {
        // 兼容未开始收听就调用取消
        long delay = isRealListening.get() ? 300L : 0;
        coroutineHelper.launch(() -> {
        }, DPEvalManager.INSTANCE::cancelEvaluate, delay);
        writeLog("##cancelEvaluation##");
    }

    public void startEvaluationWithParams(String param) {
        // Reset so that a cancel arriving before the engine starts uses the zero delay.
        isRealListening.set(false);
        logger("startEvaluationWithParams: param:" + param);
        writeLog("##startEvaluationWithParams##: ");
        String word = "";
        // An empty param keeps the previous audioType and starts with an empty word. A parsed
        // param replaces audioType even when the field is absent.
        if (!TextUtils.isEmpty(param)) {
            EvalParam evalParam = GsonUtil.GsonToBean(param, EvalParam.class);
            audioType = evalParam.getAudioType();
            word = evalParam.getWord();
        }
        startEvaluation(word);
    }

    public void startEvaluation(String param) {
        isRealListening.set(false);
        logger("startEvaluation: param:" + param);
        writeLog("##startEvaluation##: ");

        // 判断录音权限
        if (ctx != null && ctx instanceof MainUnityActivity) {
            ((MainUnityActivity) ctx).checkAudioPermissionAndResumeAction(() -> {
                // Recordings go under the app's external "unity_asr" directory, or to an empty
                // path when that directory is unavailable.
                DPEvalManager.INSTANCE.startEvaluate(param, getRecAudioSavePath(ctx));
                return null;
            });
        }

    }

    public void startEvaluationWithAudioFile(String param) {
        // The failure is routed through cbk.onEvalFail, so Unity receives
        // oralEvaluatingDidEndError with code 11201 just as it does for engine failures, and the
        // failure is also reported to the remote log.
        if (TextUtils.isEmpty(param)) {
            cbk.onEvalFail(11201, "evaluation params can not be null:" + param);
            AliYunLogUtil.INSTANCE.create(PDUnityBridge.EVAL).addMessage("code:11201," + "evaluation params can not be null:" + param).report();
            return;
        }
        FileEvalParam fileEvalParam = GsonUtil.getInstance().fromJson(param, FileEvalParam.class);
        // A null parse result or params rejected by isParamsValid take the else branch with the
        // same code 11201.
        if (fileEvalParam != null && fileEvalParam.isParamsValid()) {
            // mp3路径旁存在同名wav文件时，改用wav文件评测
            if (Objects.requireNonNull(fileEvalParam.getAudioFilePath()).endsWith(".mp3")) {
                String wavPath = fileEvalParam.getAudioFilePath().replace(".mp3", ".wav");
                File wavFile = new File(wavPath);
                if (wavFile.exists() && wavFile.isFile()) {
                    fileEvalParam.setAudioFilePath(wavPath);
                }
            }
            FileEvalManager.INSTANCE.doEvaluation(Objects.requireNonNull(fileEvalParam.getSentence()), Objects.requireNonNull(fileEvalParam.getAudioFilePath()), fileEvalParam.getEvalId(), new IFileEvalListener() {
                @Override
                public void onEvalResult(EvalResultBean result) {
                    // Results go through the live-recording callback, so file results get the same
                    // Unity messages and the same final-result mp3 handling.
                    cbk.onEvalResult(result);
                }

                @Override
                public void onEvalFail(int errCode, String errMsg, String evalId, int evalType) {
                    // Built here rather than through cbk.onEvalFail, because this payload also
                    // carries the evalId and evalType supplied by the file evaluation.
                    JSONObject map = new JSONObject();
                    try {
                        map.put("error", errMsg);
                        map.put("errorCode", errCode);
                        map.put("type", 0);
                        map.put("evalId", evalId);
                        map.put("evalType", evalType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    writeLog("##onEvalFail##: code:" + errCode + " msg:" + errMsg);
                    callUnityWithMsg("oralEvaluatingDidEndError", map.toString());
                    AliYunLogUtil.INSTANCE.create(PDUnityBridge.EVAL).addMessage("onEvalFail code:" + errCode + " msg:" + errMsg).report();
                }
            });
        } else {
            cbk.onEvalFail(11201, "evaluation params is invalid:" + param);
            AliYunLogUtil.INSTANCE.create(PDUnityBridge.EVAL).addMessage("code:11201," + "evaluation params is invalid:" + param).report();
        }
    }

    public static String getRecAudioSavePath(Context context) {
        // Returns an empty string when the context is null or the external files directory cannot
        // be obtained.
        String savePath = "";
        if (context != null) {
            File file = context.getExternalFilesDir("unity_asr");
            if (file != null) {
                savePath = file.getAbsolutePath();
            }
        }
        return savePath;
    }

    // 无效
    public void removeAllEvalVoice(String param) {
        // Only logs; param is ignored.
        logger("removeAllEvalVoice: ");
    }

    private void callUnityWithMsg(String func, String msg) {
        logger("callUnityWithMsg: methodName:" + func + " message:" + msg);
        // Every message goes to the Unity object named "NativeUIHandler", and func names the
        // method to invoke on it.
        UnityPlayer.UnitySendMessage("NativeUIHandler", func, msg);
    }

    private void callUnityWithJson(String func, Map<String, Object> data) {
        callUnityWithMsg(func, (new JSONObject(data)).toString());
    }

    private void callUnity(String func) {
        // Sends an empty JSON object, whereas several callbacks below pass an empty string.
        callUnityWithMsg(func, "{}");
    }

    private void logger(String msg) {
        // The hash code prefix tells apart log lines from different instances.
        LogHelper.INSTANCE.logD("hash:[" + hashCode() + "]TALVoiceSDK: msg:" + msg);
    }

    private void writeLog(String msg) {
        // Each entry is written both to the debug log and to a statistics record.
        String logMsg = "[" + hashCode() + "]--<TALVoiceSDK>--" + msg;
        logger("writeLog: msg:" + logMsg);
        new StatisticsRecord(logMsg).write();
    }


    /**
     * As a non-static inner class it reads the outer audioType when a result arrives, not the
     * value in effect when the evaluation started.
     */
    private class DpCbk extends DefaultDPEvalCallback {
        /**
         * Once partial results set it, further partial results are ignored until the next
         * onEvalStart clears it.
         */
        private boolean evalScoreFlag = false; // 评测一次有效回调之前只回调一次
        /**
         * Reset only when it reaches 5, not on a new start, so counts carry over from one
         * evaluation to the next.
         */
        private int autoRecordCounter = 0;

        @Override
        public void onEvalStart() {
            // Marks that recording really began, so a cancel from now on is delayed.
            isRealListening.set(true);
            this.evalScoreFlag = false;
            callUnityWithMsg("oralEvaluatingStartRecord", "");
        }

        @Override
        public void onEvalSuccess(int score, String wavFile, List<DPEvalWord> items, Map<String, ? extends Object> extra) {
            // 回调中为wav格式，生成mp3文件
            String mp3Filepath = wavFile.replace(".wav", ".mp3");
            coroutineHelper.launch(() -> { // 耗时操作

                // 转成mp3格式文件
                if ("mp3".equals(audioType)) { // 判断音频格式
                    audioConverter.wavToMp3(1, 16000, 2, wavFile, mp3Filepath);
                    logger("onEvalSuccess: mp3Path:" + mp3Filepath);
                }
            }, () -> { // 回到主线程

                JSONObject map = new JSONObject();
                // type 1 marks success, matching type 0 in failure payloads. evalId is empty and
                // evalType is 0 because live recordings carry neither.
                try {
                    map.put("totalScore", score);
                    if ("mp3".equals(audioType)) { // 判断音频格式
                        map.put("audioFilePath", mp3Filepath);
                    } else {
                        map.put("audioFilePath", wavFile);
                    }
                    map.put("type", 1);
                    map.put("evalId", "");
                    map.put("evalType", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callUnityWithMsg("oralEvaluatingDidEndWithResult", map.toString());
            }, 200);


        }

        @Override
        public void onEvalResult(EvalResultBean bean) {
            logger("***onEvalResult***: msg:" + (bean != null ? bean.getEvalContent() : null));
            if (bean != null) {
                EvalResultToUnity evalResultToUnity = DataTransformer.INSTANCE.transFormEvalResultToUnity(bean);
                String wavFile = bean.getAudioWavPath();
                // Derived the same way as in onEvalSuccess, from the wav path the result carries.
                String mp3Filepath = wavFile.replace(".wav", ".mp3");
                coroutineHelper.launch(() -> { // 耗时操作
                    File mp3File = new File(mp3Filepath);
                    // Only final results are converted, and not when the mp3 already exists, so a
                    // repeated final result for the same recording does not convert it again.
                    if ("mp3".equals(audioType) && bean.isFinalResult() && !mp3File.exists()) {  // 判断音频格式，避免重复mp3转换
                        audioConverter.wavToMp3(1, 16000, 2, wavFile, mp3Filepath);
                        logger("onEvalSuccess: mp3Path:" + mp3Filepath);
                    }
                }, () -> {
                    // 回到主线程
                    String filepath = "mp3".equals(audioType) ? mp3Filepath : wavFile;
                    // Only final results get a file path; intermediate results keep whatever the
                    // transformer set.
                    if (evalResultToUnity.isFinalResult()) {
                        evalResultToUnity.setAudioFilePath(filepath);
                    }

                    evalResultToUnity.setType(1);
                    // Final results end the evaluation in Unity; intermediate ones go to the
                    // real-time method as JSON.
                    if (evalResultToUnity.isFinalResult()) {
                        writeLog("##onEvalResult## final result");
                        callUnityWithMsg("oralEvaluatingDidEndWithResult", GsonUtil.GsonString(evalResultToUnity));
                    } else {
                        callUnityWithMsg("oralEvaluatingDidRealTimeEvalateAll", GsonUtil.GsonString(evalResultToUnity));
                    }
                }, 200);
            }
        }

        @Override
        public void onEvalPartialResults(List<DPEvalWord> items) {
            // 如果已经回调过评测成功只回调取消或者停止
            if (evalScoreFlag) {
                return;
            }

            // Example: each partial callback whose last word scores above 0 adds one. On the fifth
            // such callback, Unity gets one empty oralEvaluatingDidRealTimeEvalateAll message and
            // later partials are ignored.
            if (items.size() > 0) {
                if (items.get(items.size() - 1).getScore() > 0) autoRecordCounter++;
                if (autoRecordCounter >= 5) {
                    evalScoreFlag = true;
                    autoRecordCounter = 0;
                    callUnityWithMsg("oralEvaluatingDidRealTimeEvalateAll", "");
                }
            }
        }

        @Override
        public void onEvalFail(int errorCode, String failMsg) {
            // type 0 marks a failure; unlike file failures, this payload has no evalId or
            // evalType.
            JSONObject map = new JSONObject();
            try {
                map.put("error", failMsg);
                map.put("errorCode", errorCode);
                map.put("type", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            writeLog("##onEvalFail##: code:" + errorCode + " msg:" + failMsg);
            callUnityWithMsg("oralEvaluatingDidEndError", map.toString());
            AliYunLogUtil.INSTANCE.create(PDUnityBridge.EVAL).addMessage("onEvalFail code:" + errorCode + " msg:" + failMsg).report();
        }

        @Override
        public void onEvalCancel() {
            writeLog("##onEvalCancel##: ");
            callUnityWithMsg("oralEvaluatingCancel", "");
        }

        @Override
        public void onEvalStop() {
            writeLog("##onEvalStop##: ");
            callUnityWithMsg("oralEvaluatingDidStop", "");
        }

        @Override
        public void onVolumeChange(int volume) {
            // Unity receives {"volume":n} for every volume change, with no throttling.
            JSONObject map = new JSONObject();
            try {
                map.put("volume", volume);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callUnityWithMsg("oralEvaluatingDidUpdateVolume", map.toString());
        }
    }

}

/*
 * Bridges Unity to the text-to-speech manager: Unity calls the public methods with JSON strings,
 * and this object, registered as the synthesis listener, reports events back to Unity on the main
 * thread. Each speak or synthesize request parses a TTSSource, records its id and audio name, and
 * derives a wav path in the app's external ttsFile directory from that name. On completion the wav
 * is converted to an mp3 with the same base name on a background executor and the wav is deleted.
 * An OnCompleted message then carries either the mp3 path and text or the error. Only one request
 * is tracked at a time, and a new call overwrites the cached id and name.
 */
package com.prisania.abcplugin.tts;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.prisania.abcplugin.tts.base.SynthesizerListener;
import com.prisania.abcplugin.tts.bean.ErrorInfo;
import com.prisania.abcplugin.tts.bean.TTSConfig;
import com.prisania.abcplugin.tts.bean.TTSResult;
import com.prisania.abcplugin.tts.bean.TTSSource;
import com.prisania.abcplugin.tts.impl.TTSUtil;
import com.prisania.abcplugin.tts.util.GsonUtil;
import com.prisania.abcplugin.tts.util.TTSLogHelper;
import com.prisania.abcplugin.tts.util.wav.WavInfo;
import com.prisania.abcplugin.tts.util.wav.WavUtil;
import com.garrora.sylanix.SylaNixAudioConverter;

import java.io.File;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @function TTSSDK
 * @des 暂时仅支持传入一个文本，一个配置
 */
public class TTSSdk implements SynthesizerListener {
    private Context ctx;
    /**
     * Id echoed in every result sent to Unity; it keeps its previous value when a request's JSON
     * parses to null.
     */
    private String ttsId = "";
    /**
     * Base file name shared by the wav and mp3 paths; empty until the first request with a parsed
     * source.
     */
    private String ttsAudioName = "";
    /**
     * Channel count and sample rate fed to the mp3 converter; the wav header's values replace them
     * when it can be read, otherwise configTTSSdk's sample rate or these defaults are used.
     */
    private int configOfChannel = 1 ;
    private int configOfSampleRate = 16000;
    private boolean isSpeakMode = true; //是否是播放模式
    private TTSSource currentTTS;

    private SylaNixAudioConverter audioConverter = new SylaNixAudioConverter();

    private final ExecutorService convertExecutor = Executors.newSingleThreadExecutor();

    public TTSSdk(Context context) {
        this.ctx = context;

        // The manager is a shared singleton, and constructing this object initialises it with this
        // context.
        TTSManager.Companion.getInstance().init(context);

        TTSLogHelper.logD("<<TTSSdk>>", "#constructor#");
    }

    //---> 供unity调用区域

    /**
     * 重新设置SDK类型
     */
    public void resetSdkType(String sdkType) {
        TTSLogHelper.logD("<<TTSSdk>>", "#resetSdkType# sdktype:" + sdkType);

        TTSConfigure.configSdkParam(TTSConfigure.KEY_SDK_TYPE, sdkType); //塞入哪一个

        //重新初始化重新加载TTS
        TTSManager.Companion.getInstance().init(ctx);
    }


    /**
     * 全局TTS配置，配置TTSConfig
     */
    public void configTTSSdk(String jsonParam) {
        TTSLogHelper.logD("<<TTSSdk>>", "#configTTSSdk# param:" + jsonParam);

        // A null parse result skips the field-by-field configuration and leaves the saved sample
        // rate unchanged.
        TTSConfig ttsConfig = GsonUtil.fromJson(jsonParam, TTSConfig.class);

        if (null != ttsConfig) {
            TTSManager.Companion.getInstance().configTTS(ttsConfig.speed,
                ttsConfig.volume,
                ttsConfig.pitch,
                ttsConfig.vcnName,
                ttsConfig.engineType,
                ttsConfig.sampleRate
            );

            configOfSampleRate = ttsConfig.getSampleRateInt(); //保存当前配置项里的采样率
        }
        TTSManager.Companion.getInstance().configTTS(ttsConfig);
        TTSUtil.INSTANCE.setMLastTTSConfig(ttsConfig);
    }

    /**
     * 播放一段TTS音频
     */
    public void startSpeaking(String jsonParam) {
        TTSLogHelper.logD("<<TTSSdk>>", "#startSpeaking# param:" + jsonParam);
        isSpeakMode = true;

        currentTTS = GsonUtil.fromJson(jsonParam, TTSSource.class);
        // If parsing yields null, the previous id and audio name are kept and no speech starts
        // because the text is null.
        cacheTTSInfo(currentTTS);

        String text = currentTTS != null ? currentTTS.getMTxt() : null;
        // Built after caching so it uses this request's audio name, e.g. audioName "a1" gives
        // <ttsFile dir>/a1.wav.
        String url = getTTSCachePath();

        if(!TextUtils.isEmpty(text) ){
            // When external storage is unavailable the path is empty and no save location is set.
            if(!TextUtils.isEmpty(url)){
                TTSManager.Companion.getInstance().setSaveInfo(url, "wav"); //指定路径保存为wav格式
            }

            TTSManager.Companion.getInstance().startTTS(text,TTSSdk.this);
        }
    }

    /**
     * 合成一段TTS音频，但不播放
     */
    public void synthesize(String jsonParam){
        TTSLogHelper.logD("<<TTSSdk>>","#synthesize# param:"+jsonParam);

        isSpeakMode = false;

        currentTTS = GsonUtil.fromJson(jsonParam,TTSSource.class);
        cacheTTSInfo(currentTTS);

        // Computed after caching so it reflects this request's audio name.
        String url = getTTSCachePath();
        String text = currentTTS != null ? currentTTS.getMTxt() : null;

        if(!TextUtils.isEmpty(text) ){
            TTSManager.Companion.getInstance().setSaveInfo(null, "wav"); //非播报模式，不保存到本地
            // The same wav path that onCompleted later reads is passed as the target.
            TTSManager.Companion.getInstance().synthesizeToUri(text, url,TTSSdk.this);
        }

    }


    public void pauseSpeaking(String param){
        TTSLogHelper.logD("<<TTSSdk>>","#pauseSpeaking# param:"+param);

        TTSManager.Companion.getInstance().pauseSpeaking();
    }

    public void resumeSpeaking(String param){
        TTSLogHelper.logD("<<TTSSdk>>","#resumeSpeaking# param:"+param);

        TTSManager.Companion.getInstance().resumeSpeaking();
    }

    public void stopSpeaking(String param){
        TTSLogHelper.logD("<<TTSSdk>>","#stopSpeaking# param:"+param);

        TTSManager.Companion.getInstance().stopSpeaking();
    }

    //---<

    //缓存一下TTS的相关基础信息
    private void cacheTTSInfo(TTSSource ttsObj){
        currentTTS = ttsObj;

        if(null != ttsObj){
            ttsId = ttsObj.getMId();

            //为空，则根据时间构造一个
            if(TextUtils.isEmpty(ttsObj.audioName)) {
                // The current time in milliseconds becomes the name, so two requests in the same
                // millisecond get the same file names.
                ttsAudioName = System.currentTimeMillis()+"";
            } else {
                ttsAudioName = ttsObj.audioName;
            }
        }
    }

    /**
     * tts合成音频的地址，存储的文件名
     */
    private String getTTSCachePath(){
        String dirPath = getDirPath();
        // Empty when external storage is unavailable, so callers get an empty path instead of a
        // relative one.
        if(TextUtils.isEmpty(dirPath)){ return ""; }
        return dirPath + "/"+ttsAudioName+".wav";
    }

    /**
     * tts 音频 保存的目录
     */
    private String getDirPath(){
        // getExternalFilesDir returns null when external storage is not available.
        File folderFile = ctx.getExternalFilesDir("ttsFile");
        return folderFile != null ? folderFile.getAbsolutePath() : "";
    }

    /**
     * 用于 stt sdk 语音合成的保存路径
     */
    private String getSTTMp3CachePath(){
        String dirPath = getDirPath();
        if(TextUtils.isEmpty(dirPath)){ return ""; }
        // Same directory and base name as the wav path, e.g. "a1" gives <ttsFile dir>/a1.mp3.
        return dirPath + "/"+ttsAudioName+".mp3";
    }

    private TTSResult currentTTSResult(){
        // A fresh result on each call, carrying only the current id; the other fields keep their
        // defaults until filled.
        return new TTSResult(ttsId);
    }

    private void ttsMsgToUnity(String funcName, String jsonMsg){
        // Posts to the main looper so Unity is messaged from the main thread, whichever thread the
        // callback arrived on.
        new android.os.Handler(ctx.getMainLooper()).post(() -> {
            try {
                // The player class is looked up reflectively, so the plugin builds without Unity;
                // any failure, such as the class being absent, is only logged.
                Class<?> UnityPlayer = Class.forName("com.unity3d.player.UnityPlayer");
                Method UnitySendMessage = UnityPlayer.getMethod("UnitySendMessage",String.class,String.class,String.class);

                // Static method, so the receiver is null; the message goes to the Unity object
                // TALTTSSDK, to the method named by funcName.
                UnitySendMessage.invoke(null, "TALTTSSDK", funcName, jsonMsg);

                TTSLogHelper.logD("<<TTSSdk>>--<--RESP>","#ttsMsgToUnity# succeed:functionName:"+funcName+"#msg:"+jsonMsg);
            } catch (Exception err){
                err.printStackTrace();

                TTSLogHelper.logD("<<TTSSdk>>--<--RESP>","#ttsMsgToUnity# error:"+err.getMessage());
            }

        });
    }

    /**
     * Buffer progress, speak progress and generic events are ignored; only begin, pause, resume
     * and completion reach Unity.
     */
    @Override
    public void onBufferProgress(int progress, int beginPos, int endPos, String info) {

    }

    @Override
    public void onSpeakBegin() {
        TTSLogHelper.logD("<<TTSSdk>>--<--RESP>","#onSpeakBegin#");

        ttsMsgToUnity("OnSpeakBegin",currentTTSResult().getMsgData());
    }

    @Override
    public void onSpeakPaused() {
        TTSLogHelper.logD("<<TTSSdk>>--<--RESP>","#onSpeakPaused#");

        ttsMsgToUnity("OnSpeakPaused",currentTTSResult().getMsgData());
    }

    @Override
    public void onSpeakResumed() {
        TTSLogHelper.logD("<<TTSSdk>>--<--RESP>","#onSpeakResumed#");

        ttsMsgToUnity("OnSpeakResumed",currentTTSResult().getMsgData());
    }

    @Override
    public void onSpeakProgress(int progress, int beginPos, int endPos) {}

    @Override
    public void onCompleted(ErrorInfo err) {
        // Conversion runs off the calling thread, on one executor shared by all completions.
        final String wavPath = getTTSCachePath();
        final String mp3Path = getSTTMp3CachePath();
        final String text = currentTTS != null ? currentTTS.getMTxt() : null;
        final TTSResult result = currentTTSResult();
        convertExecutor.execute(() -> {
            TTSLogHelper.logD("<<TTSSdk>>TTS--#onComplete#", "start convert wav to mp3");

            //将合成的wav格式文件转换为 mp3 文件
            WavInfo wavInfo = WavUtil.getWavFileInfo(wavPath);
            if (null != wavInfo) {
                TTSLogHelper.logD("<<TTSSdk>>TTS", "-wav-info : " + wavInfo.mToString());

                //重新赋值
                configOfChannel = wavInfo.channel;
                configOfSampleRate = wavInfo.sampleRate;
            }
            try {
                // The wav is deleted only after wavToMp3 returns without throwing; on an exception
                // it stays on disk and the message is still sent.
                audioConverter.wavToMp3(configOfChannel, configOfSampleRate, 2, wavPath, mp3Path);
                File ttsFile = new File(wavPath);
                if (ttsFile.exists()) {
                    ttsFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            TTSLogHelper.logD("<<TTSSdk>>--#onComplete#", "convert wav to mp3 finish mp3Path:" + mp3Path);



            // Either the error fields or the text and mp3 path are filled, never both.
            if (null != err) {
                TTSLogHelper.logD("<<TTSSdk>>--<--RESP>", "#onCompleted# errorcode" + err.errorCode + "result:" + err.errorDesc);
                result.errorCode = err.errorCode;
                result.errorDesc = err.errorDesc;
            } else {
                result.text = text;
                result.audioPath = mp3Path;
            }
            // The sdk type is read when the message is built, after conversion has finished.
            result.sdkType = TTSManager.Companion.getInstance().getSdkType().getValue();

            ttsMsgToUnity("OnCompleted", result.getMsgData());
        });
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

    }
}

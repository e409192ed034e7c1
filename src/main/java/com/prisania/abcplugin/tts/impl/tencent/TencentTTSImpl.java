/*
 * Runs text-to-speech on the Tencent Cloud TTS SDK, either playing audio through QCloudMediaPlayer
 * or only writing it to a file. startTTS and synthesizeToUri record the mode and listener, then
 * checkAndStartTTS loads temporary credentials for the app id asynchronously. On success the
 * credentials are stored in TTSConfigure, the controller is configured, and TTSSentenceManager
 * splits the text into sentences. Sentences are requested ahead, sized by the player's free queue,
 * and each onTTSPlayNext requests one more. init must run first, since it sets the context,
 * controller and player used by later steps.
 */
package com.prisania.abcplugin.tts.impl.tencent;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.dalvitix.prisania.network.ConfigUtil;
import com.prisania.abcplugin.tts.TTSConfigure;
import com.prisania.abcplugin.tts.base.ITTS;
import com.prisania.abcplugin.tts.base.SynthesizerListener;
import com.prisania.abcplugin.tts.bean.ConfigParams;
import com.prisania.abcplugin.tts.bean.ErrorInfo;
import com.prisania.abcplugin.tts.bean.TTSConfig;
import com.prisania.abcplugin.tts.impl.tencent.bean.TTSSentenceInfo;
import com.prisania.abcplugin.tts.impl.tencent.helper.TTSSentenceManager;
import com.prisania.abcplugin.tts.util.TTSLogHelper;
import com.tencent.cloud.libqcloudtts.MediaPlayer.QCloudMediaPlayer;
import com.tencent.cloud.libqcloudtts.MediaPlayer.QCloudPlayerCallback;
import com.tencent.cloud.libqcloudtts.MediaPlayer.QPlayerError;
import com.tencent.cloud.libqcloudtts.TtsController;
import com.tencent.cloud.libqcloudtts.TtsError;
import com.tencent.cloud.libqcloudtts.TtsMode;
import com.tencent.cloud.libqcloudtts.TtsResultListener;
import com.tencent.cloud.libqcloudtts.engine.offlineModule.auth.QCloudOfflineAuthInfo;

public class TencentTTSImpl implements ITTS {

    private String TAG = "[TencentTTSImpl]";
    private SynthesizerListener ttsCallback;
    private Context ctx;
    /**
     * Rebuilt for each request in startTencentTTS and null before the first one, which is why the
     * callbacks check it. It hands out sentences, tracks playback and saves audio.
     */
    private TTSSentenceManager ttsSentenceManager;
    /**
     * Static, so settings written by configTTS are shared by every instance and read again each
     * time configTencentTTs runs.
     */
    private final static TencentTTSConfig ttsConfig = new TencentTTSConfig();
    /**
     * Set in init from the SDK singleton. configTencentTTs and stopSpeaking tolerate null, but
     * synthNext relies on init having run.
     */
    private volatile TtsController mTtsController;
    private TtsMode mTtsmode = TtsMode.ONLINE;
    private QCloudMediaPlayer mediaPlayer;
    /**
     * Passed to each new TTSSentenceManager, so it must be set through synthesizeToUri or
     * setParameter before a request starts; later changes do not reach the current manager.
     */
    private String savedAudioPath = "";
    /**
     * True for startTTS and false for synthesizeToUri. It decides whether data reaches the player,
     * how many sentences are requested ahead, and which event reports completion.
     */
    private boolean playAudio = false;

    // 播放回调接口
    private final QCloudPlayerCallback mCallback = new QCloudPlayerCallback() {
        private final String playerTag = "[TencentTTSImpl]_PLAYER";

        @Override
        public void onTTSPlayStart() {
            if (ttsCallback != null) {
                ttsCallback.onSpeakBegin();
            }
            TTSLogHelper.logD(playerTag, "onTTSPlayStart");
        }

        @Override
        public void onTTSPlayProgress(String texts, int index) {
        }

        // Completion is reported only when the sentence manager confirms that every sentence was
        // played, so a wait that occurs while sentences remain is ignored.
        @Override
        public void onTTSPlayWait() {
            TTSLogHelper.logD(playerTag, "onTTSPlayWait");
            if (ttsSentenceManager != null) {
                boolean isPlayComplete = ttsSentenceManager.checkPlayComplete();
                if (isPlayComplete) {
                    if (ttsCallback != null) {
                        ttsCallback.onCompleted(null);
                    }
                }
            }
        }


        @Override
        public void onTTSPlayResume() {
            TTSLogHelper.logD(playerTag, "onTTSPlayResume");
            if (ttsCallback != null) {
                ttsCallback.onSpeakResumed();
            }
        }

        @Override
        public void onTTSPlayPause() {
            if (ttsCallback != null) {
                ttsCallback.onSpeakPaused();
            }
            TTSLogHelper.logD(playerTag, "onTTSPlayPause");
        }

        // Each advance of the player requests one more sentence, which keeps synthesis ahead of
        // playback. The utterance id is recorded first so the manager knows what is playing.
        @Override
        public void onTTSPlayNext(String text, String utteranceId) {
            TTSLogHelper.logD(playerTag, "onTTSPlayNext");
            if (ttsSentenceManager != null) {
                ttsSentenceManager.setCurrentPlayUid(utteranceId);
            }
            synthNext();
        }

        @Override
        public void onTTSPlayStop() {
            TTSLogHelper.logD(playerTag, "onTTSPlayStop");
        }

        // Player failures end the request through onCompleted with the SDK code and message;
        // errorType stays at its default 0.
        @Override
        public void onTTSPlayError(QPlayerError qPlayerError) {
            if (ttsCallback != null) {
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.errorCode = qPlayerError.getmCode();
                errorInfo.errorDesc = qPlayerError.getmMessage();
                ttsCallback.onCompleted(errorInfo);
            }
            TTSLogHelper.logD(playerTag, "onTTSPlayError errorInfo:" + qPlayerError.getmCode() + ":" + qPlayerError.getmMessage());
        }
    };
    //  合成回调接口
    private final TtsResultListener mTTSResultListener = new TtsResultListener() {

        @Override
        public void onSynthesizeData(byte[] data, String utteranceId, String text, int engineType, String requestId) {
        }

        @Override
        public void onSynthesizeData(byte[] data, String utteranceId, String text, int engineType) {
        }

        // Builds the description from the SDK message plus, when present, the service error
        // message and raw response, as in "timeout serviceError:denied , serviceError
        // response:{...}", then ends the request with the SDK code.
        @Override
        public void onError(TtsError error, String utteranceId, String text) {
            StringBuilder builder = new StringBuilder();
            builder.append(error.getMessage());
            if (error.getServiceError() != null) {
                builder.append(" serviceError:");
                builder.append(error.getServiceError().getMessage());
                builder.append(" , serviceError response:");
                builder.append(error.getServiceError().getResponse());
            }
            String errorInfo = builder.toString();
            ErrorInfo info = new ErrorInfo();
            info.errorCode = error.getCode();
            info.errorDesc = errorInfo;
            ttsCallback.onCompleted(info);
            Log.e(TAG, "onError: " + error.getCode() + ":" + errorInfo);
        }

        // Only this overload handles audio; the other two onSynthesizeData overloads ignore their
        // data. Audio goes to the player in playback mode and to the sentence manager in both
        // modes, together with respJson.
        @Override
        public void onSynthesizeData(byte[] data, String utteranceId, String text, int engineType, String requestId,String respJson) {
            TTSLogHelper.logD(TAG, "onSynthesizeData: 2****" + data.length + ":" + utteranceId + ":" + text + ":" + engineType + ":" + requestId);
            if (mediaPlayer != null && playAudio) {
                mediaPlayer.enqueue(data, text, utteranceId);
            }
            if (ttsSentenceManager != null) {
                ttsSentenceManager.saveAudioFile(data, utteranceId, text, respJson, new TTSSentenceManager.FileHandleResultListener() {
                    @Override
                    public void onFileMergeFinish(String filePath) {
                        TTSLogHelper.logD(TAG, "onFileMergeFinish path:" + filePath);
                        // In playback mode completion comes from onTTSPlayWait instead, so only
                        // file-only requests finish when the merged file is ready.
                        if (!playAudio) {
                            // Posting to the main looper delivers onCompleted on the main thread,
                            // whatever thread the merge finished on.
                            new Handler(ctx.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    if (ttsCallback != null) {
                                        ttsCallback.onCompleted(null);
                                    }
                                }
                            });
                        }
                    }
                });
            }

        }

        @Override
        public void onOfflineAuthInfo(QCloudOfflineAuthInfo qCloudOfflineAuthInfo) {

        }
    };

    /**
     * Must be called before startTTS or synthesizeToUri, because later steps use the player,
     * context and controller set here. The controller is initialized in online mode with the
     * synthesis listener.
     */
    @Override
    public void init(Context context) {
        createPlayer();
        this.ctx = context;
        mTtsController = TtsController.getInstance();
        mTtsController.init(context, mTtsmode, mTTSResultListener);
    }

    /**
     * Copies the Online* values and timeouts into the shared static config; a null argument leaves
     * it unchanged. Changes take effect when the next request reaches configTencentTTs.
     */
    @Override
    public void configTTS(TTSConfig ttsConfig) {
        if(ttsConfig!=null){
            TencentTTSImpl.ttsConfig.mVoiceSpeed = ttsConfig.OnlineVoiceSpeed;
            TencentTTSImpl.ttsConfig.mVoiceVolume = ttsConfig.OnlineVoiceVolume;
            TencentTTSImpl.ttsConfig.mVoiceType = ttsConfig.OnlineVoiceType;
            TencentTTSImpl.ttsConfig.mPrimaryLanguage = ttsConfig.OnlineVoiceLanguage;
            TencentTTSImpl.ttsConfig.mConnectTimeout = ttsConfig.TimeoutIntervalForResource;
            TencentTTSImpl.ttsConfig.mReadTimeout = ttsConfig.TimeoutIntervalForRequest;
            TencentTTSImpl.ttsConfig.appId = ttsConfig.AppId;
        }
    }

    @Override
    public boolean isSpeaking() {
        return false;
    }

    /**
     * Runs for every request after configSecretIdAndKey, reading the credentials back from
     * TTSConfigure and applying the shared settings. The token is set only when non-empty, and the
     * codec is fixed to wav.
     */
    private void configTencentTTs() {
        if (mTtsController == null) {
            TTSLogHelper.logD(TAG, "TTSController is null");
            return;
        }
        String secretId = TTSConfigure.getSdkParam("TENCENT_SECRET_ID");
        String secretKey = TTSConfigure.getSdkParam("TENCENT_SECRET_KEY");
        String token = TTSConfigure.getSdkParam("TENCENT_TOKEN");
        mTtsController.setSecretId(secretId);
        mTtsController.setSecretKey(secretKey);
        if (!TextUtils.isEmpty(token)) {
            mTtsController.setToken(token);
        }
        // ProjectId 固定为 0
        mTtsController.setOnlineProjectId(0);
        // 在线发音人发音速度
        mTtsController.setOnlineVoiceSpeed(ttsConfig.mVoiceSpeed);
        // 在线发音人音量大小
        mTtsController.setOnlineVoiceVolume(ttsConfig.mVoiceVolume);
        // 在线发音人
        mTtsController.setOnlineVoiceType(ttsConfig.mVoiceType);
        // 在线合成的语言
        mTtsController.setOnlineVoiceLanguage(ttsConfig.mPrimaryLanguage);
        // 连接服务器的超时时间，单位 毫秒
        mTtsController.setConnectTimeout(ttsConfig.mConnectTimeout);
        // 从服务器读取数据的超时时间，单位 毫秒

        mTtsController.setReadTimeout(ttsConfig.mReadTimeout);
        // 在线合成的音频格式

        mTtsController.setOnlineCodec("wav");

    }

    /**
     * A new manager per request drops any previous sentence state, and it needs the saved path
     * before parsing. Without a context the manager is not rebuilt, so synthNext works on whatever
     * manager already exists.
     */
    private void startTencentTTS(String text) {
        if (ctx != null) {
            ttsSentenceManager = new TTSSentenceManager(ctx);
            ttsSentenceManager.setSavedPath(savedAudioPath);
            ttsSentenceManager.paraseSentence(text);
        }
        configTencentTTs();
        synthesizeCurrentSentence();
    }

    /**
     * Primes the pipeline with pool size minus one requests. A free player queue of 3 gives 2
     * synthNext calls, file-only mode gives up to 1999, and a size of 1 or less requests nothing
     * here.
     */
    private void synthesizeCurrentSentence() {
        int maxPoolSize = getPlayerPoolSize();
        for (int i = 0; i < maxPoolSize - 1; i++) {
            synthNext();
        }
    }

    /**
     * Takes the next unsent sentence from the manager and does nothing once none remain, so
     * surplus calls from the priming loop or onTTSPlayNext cost only a lookup.
     */
    private void synthNext() {
        if (ttsSentenceManager == null) {
            return;
        }
        TTSSentenceInfo info = ttsSentenceManager.getNextSentence();
        if (info != null) {
            TTSLogHelper.logD(TAG, "synthesizeCurrentSentence:   :" + info.utteranceId + " poolSize:" + getPlayerPoolSize());
            mTtsController.synthesize(info.content, info.utteranceId);
        }
    }

    /**
     * File-only mode has no player queue to respect, so 2000 lets up to 1999 sentences be
     * requested at once. In playback mode the player's free queue size limits how far ahead
     * synthesis runs.
     */
    private int getPlayerPoolSize() {
        int playerMaxPoolSize = 2000;
        if (playAudio && mediaPlayer != null) {
            playerMaxPoolSize = mediaPlayer.getAudioAvailableQueueSize();
        }
        return playerMaxPoolSize;
    }

    /**
     * Returns 0 at once. Synthesis starts only after the asynchronous credential load, and
     * failures arrive through callback.onCompleted.
     */
    @Override
    public int startTTS(String content, SynthesizerListener callback) {
        this.playAudio = true;
        this.ttsCallback = callback;
        checkAndStartTTS(content);
        return 0;
    }

    /**
     * Same flow without playback. The path is stored before starting so the new sentence manager
     * writes there, and completion follows the file merge.
     */
    @Override
    public int synthesizeToUri(String content, String audioPath, SynthesizerListener callback) {
        this.playAudio = false;
        savedAudioPath = audioPath;
        this.ttsCallback = callback;
        checkAndStartTTS(content);
        return 0;
    }

    @Override
    public void pauseSpeaking() {
        if (mediaPlayer != null) {
            mediaPlayer.StopPlay();
        }
    }

    @Override
    public void resumeSpeaking() {
        if (mediaPlayer != null) {
            mediaPlayer.ResumePlay();
        }
    }

    /**
     * Cancels pending synthesis before stopping playback. The sentence manager and listener stay
     * until the next request replaces them.
     */
    @Override
    public void stopSpeaking() {
        if (mTtsController != null) {
            mTtsController.cancel();
        }
        if (mediaPlayer != null) {
            mediaPlayer.StopPlay();
        }
    }

    /**
     * Only TTS_AUDIO_PATH is handled; it updates the path the next request will use. Any other key
     * changes nothing and returns false.
     */
    @Override
    public Boolean setParameter(String key, String value) {
        switch (key) {
            case ConfigParams.TTS_AUDIO_PATH:
                savedAudioPath = value;
                break;
            default:
                return false;
        }
        return null;
    }

    /**
     * Cancels outstanding synthesis, then releases the SDK through the static
     * TtsController.release, and returns true in every case.
     */
    @Override
    public boolean destroy() {
        if (mTtsController != null) {
            mTtsController.cancel();
        }
        TtsController.release();
        return true;
    }

    private void createPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new QCloudMediaPlayer(mCallback);
        }
    }

    /**
     * An app id from TTSConfigure takes precedence, and the one copied by configTTS is the
     * fallback. Errors end the request with -1102 for a load exception, -1100 for a missing
     * response or credentials, and -1101 for an update that lacks a temporary id or key.
     */
    private void checkAndStartTTS(String content) {
        String appId = TTSConfigure.getSdkParam("TENCENT_APP_ID");
        if (TextUtils.isEmpty(appId)) {
            appId = TencentTTSImpl.ttsConfig.appId;
        }
        String finalAppId = appId;
        ConfigUtil.INSTANCE.loadConfigByAppId(appId, (credentialResponse, isUpdate, e) -> {
            if (e != null) {
                String errorInfo = "load tts config failed, appId = " + finalAppId + " , error message = " + e.getMessage();
                ErrorInfo info = new ErrorInfo();
                info.errorCode = -1102;
                info.errorDesc = errorInfo;
                ttsCallback.onCompleted(info);
                Log.e("TencentTTS", errorInfo);
                return null;
            }
            if (credentialResponse == null || credentialResponse.getResponse() == null || credentialResponse.getResponse().getCredentials() == null) {
                if (ttsCallback != null) {
                    ErrorInfo info = new ErrorInfo();
                    info.errorCode = -1100;
                    info.errorDesc = "Tencent TTS response is null or the credential is null";
                    ttsCallback.onCompleted(info);
                    Log.e("TencentTTS", "Tencent TTS response is null or the credential is null");
                }
                return null;
            }
            // An empty temporary id or key is rejected only on an update. Otherwise empty values
            // pass through, and configSecretIdAndKey keeps the stored ones.
            if (isUpdate) {
                if (TextUtils.isEmpty(credentialResponse.getResponse().getCredentials().getTmpSecretId()) ||
                        TextUtils.isEmpty(credentialResponse.getResponse().getCredentials().getTmpSecretKey())) {
                    if (ttsCallback != null) {
                        ErrorInfo info = new ErrorInfo();
                        info.errorCode = -1101;
                        info.errorDesc = "Tencent TTS need update, but the secret id or secret key is null or empty.";
                        ttsCallback.onCompleted(info);
                        Log.e("TencentTTS", "Tencent TTS need update, but the secret id or secret key is null or empty.");
                    }
                    return null;
                }
            }
            // The credentials must be stored before startTencentTTS runs, because configTencentTTs
            // reads them back from TTSConfigure.
            configSecretIdAndKey(credentialResponse.getResponse().getCredentials().getTmpSecretId(), credentialResponse.getResponse().getCredentials().getTmpSecretKey(), credentialResponse.getResponse().getCredentials().getToken());
            startTencentTTS(content);
            return null;
        });

    }

    /**
     * Writes only non-empty values, so a missing id, key or token keeps whatever TTSConfigure held
     * before.
     */
    private void configSecretIdAndKey(String newId, String newKey, String token) {
        if (!TextUtils.isEmpty(newId)) {
            TTSConfigure.configSdkParam("TENCENT_SECRET_ID", newId);
        }
        if (!TextUtils.isEmpty(newKey)) {
            TTSConfigure.configSdkParam("TENCENT_SECRET_KEY", newKey);
        }
        if (!TextUtils.isEmpty(token)) {
            TTSConfigure.configSdkParam("TENCENT_TOKEN", token);
        }
    }
}

/*
 * Drives the com.bytedance SpeechEngine as an ITTS that can either speak text or only synthesize
 * it to a wav file. init prepares the SDK environment and applies the last saved config. configTTS
 * applies a config, initializes the engine and attaches mListener, which turns engine events into
 * SynthesizerListener calls and keeps the speaking flag up to date. Both start methods go through
 * realStartTTS, which stops current output, swaps in the new callback and sends the start
 * directive. For file output the target path is split into folder and name, and the engine's dump
 * file is renamed to that name when synthesis ends.
 */
package com.prisania.abcplugin.tts.impl.volcengine

import android.app.Application
import android.content.Context
import android.util.Log
import com.bytedance.speech.speechengine.SpeechEngine
import com.bytedance.speech.speechengine.SpeechEngineGenerator
import com.prisania.abcplugin.tts.base.ITTS
import com.prisania.abcplugin.tts.base.SynthesizerListener
import com.prisania.abcplugin.tts.bean.ErrorInfo
import com.prisania.abcplugin.tts.bean.TTSConfig
import com.prisania.abcplugin.tts.impl.TTSUtil
import org.json.JSONObject

/**
 *<pre>
 *    desc   : 火山引擎的实现类
 *</pre>
 */
class VolcEngineImpl : ITTS{

    /**
     * Read only when the lazy engine is first built. Changing it afterwards has no effect on an
     * engine that already exists.
     */
    private var mContext: Context? = null

    // 音频保存路径
    internal var mSavePath: String = ""

    // 音频保存的名字
    internal var mFileName: String = ""

    // 回调
    internal var mCallback: SynthesizerListener? = null

    // 是否说话中
    internal var speaking : Boolean = false

    // 是否需要播放声音
    internal var mShouldPlayVolume: Boolean = true

    // 火山引擎的listener
    private val mListener: SpeechEngine.SpeechListener by lazy {
        // Each event overwrites speaking: it becomes true only for types 1401 and 1407 and false
        // for every other type, including errors and the end of synthesis.
        SpeechEngine.SpeechListener { type, data, len ->
            val dataString = String(data ?: ByteArray(0), Charsets.UTF_8)
            this@VolcEngineImpl.speaking = (type == 1401
                    || type == 1407)
            Log.d(getTag(), "type = $type, data = $dataString, len = $len")
            when(type){
                // 播放进度
                1407 -> {
                    updateProgress(dataString)
                }
                // 合成结束，重命名生成的音频文件
                1404 -> {
                    mCallback?.onBufferProgress(100, 0, 0, "")
                    // Renames the dump file in mSavePath, whose name is built from the event data,
                    // to the file name taken from the caller's path. When audio is not played,
                    // this is the only completion the caller receives. When it is played,
                    // completion comes with 1402 instead.
                    TTSUtil.renameFile(mSavePath, "tts_${dataString}.wav", mFileName) {
                        // 不需要播放声音的话这里会直接回调完成的
                        if (!mShouldPlayVolume){
                            mCallback?.onCompleted(null)
                        }
                    }
                }

                // 开始说话
                1401 -> {
                    mCallback?.onSpeakBegin()
                }

                // 播放完成
                1402 -> {
                    // Progress is set to 100 before completion, so listeners finish on a full
                    // value.
                    mCallback?.onSpeakProgress(100, 0, 0)
                    mCallback?.onCompleted(null)
                }
                1403 -> {
                    mCallback?.onBufferProgress(0, 0, 0, "")
                }
                // 引擎出错
                1003 -> {
                    dealWithError(dataString)
                }
                else -> {

                }
            }
        }
    }

    // 火山引擎的语音引擎
    private val engine: SpeechEngine by lazy {
        // Built on first use. init can trigger this through configVolc when the saved config is a
        // VolcTTSConfig. These options are set before configTTS calls initEngine.
        val vkInstance = SpeechEngineGenerator.getInstance()
        vkInstance.createEngine()
        vkInstance.setContext(mContext?.applicationContext)
        // 基础配置
        vkInstance.setOptionString(
            "engine_name",
            "tts"
        )
        vkInstance.setOptionString(
            "log_level",
            "WARN"
        )
        // 设置工作模式
        vkInstance.setOptionInt(
            "tts_work_mode",
            1024
        )
        //场景
        vkInstance.setOptionString(
            "tts_scenario",
            "normal"
        )
        // 播放器是否禁用复用
        vkInstance.setOptionBoolean(
            "player_disable_reuse",
            false
        )
        // 保存合成的音频文件
        vkInstance.setOptionBoolean(
            "tts_enable_dump",
            true
        )

        // Uses mSavePath as it stands at creation. Later folders are set through updateCachePath.
        vkInstance.setOptionString(
            "tts_audio_path",
            mSavePath
        )
        vkInstance
    }

    override fun init(context: Context?) {
        this.mContext = context
        SpeechEngineGenerator.PrepareEnvironment(context?.applicationContext, context?.applicationContext as Application)
        Log.e(getTag(), "PrepareEnvironment success")
        // Applies the config kept by TTSUtil. Anything that is not a VolcTTSConfig is ignored, and
        // then the engine is not created yet.
        configVolc(TTSUtil.mLastTTSConfig)
    }

    override fun startTTS(
        txt: String?,
        listener: SynthesizerListener?
    ): Int {
        // Always returns 0. Engine errors arrive later through the callback's onCompleted.
        realStartTTS(txt, listener)
        return 0
    }

    override fun synthesizeToUri(
        text: String?,
        path: String?,
        callback: SynthesizerListener?
    ): Int {
        // The file name used by the 1404 rename comes from path, which updateCachePath splits
        // before synthesis starts, so the engine dumps into that folder.
        // 更新一下路径
        updateCachePath(path)
        // Passing false turns the player off, so only synthesis and the rename in mListener take
        // place.
        realStartTTS(text, callback, false)
        return 0
    }

    override fun isSpeaking(): Boolean {
        return this@VolcEngineImpl.speaking
    }

    override fun pauseSpeaking() {
        // Clears speaking and notifies the callback at once, without waiting for an engine event.
        // The next engine event may overwrite the flag.
        engine.sendDirective(1500, "");
        this@VolcEngineImpl.speaking = false
        this.mCallback?.onSpeakPaused()
    }

    override fun resumeSpeaking() {
        engine.sendDirective(1501, "");
        this@VolcEngineImpl.speaking = true
        this.mCallback?.onSpeakResumed()
    }

    override fun stopSpeaking() {
        // Unlike pause and resume, this does not call the callback.
        engine.sendDirective(2001, "");
        this@VolcEngineImpl.speaking = false
    }

    override fun configTTS(cfg: TTSConfig?) {
        configVolc(cfg)

        // Options from configVolc have to be set before initEngine. A nonzero result is only
        // logged, and the listener is still attached.
        var ret = engine.initEngine()
        if (ret != 0) {
            // error handling
            Log.w(getTag(), "init engine failed, error code: $ret")
        }
        // 打印版本号
        Log.w(getTag(), "init engine success, result = $ret, version = ${engine.version}")
        // Until this runs, no engine event reaches mCallback, so configTTS must come before a
        // start if callbacks are wanted.
        engine.setListener(mListener)
    }

    override fun setParameter(
        key: String?,
        value: String?
    ): Boolean? {
        // Only this key is handled, and it returns true even when updateCachePath ignores the
        // value. Every other key returns false.
        if (key == "tts_audio_path"){
            updateCachePath(value)
            return true
        }
        return false
    }

    override fun destroy(): Boolean {
        // The lazy engine is created only once, so this same instance remains the one used by
        // later calls.
        engine.destroyEngine()
        return true
    }

    // 配置火山引擎参数
    private fun configVolc(ttsConfig: TTSConfig?){
        // Any other config type, null included, leaves all options unchanged and skips the
        // directive at the end.
        if (ttsConfig !is VolcTTSConfig){
            return
        }
        //userId
        engine.setOptionString("uid", ttsConfig.uid);
        //deviceId
        engine.setOptionString("device_id", ttsConfig.deviceId);
        //appId
        engine.setOptionString("appid", ttsConfig.appId);
        //authenticationToken
        engine.setOptionString("token", "Bearer;" + ttsConfig.token);

        // 地址
        engine.setOptionString("tts_address", ttsConfig.address);

        // 服务器交互的地址
        engine.setOptionString("tts_uri", ttsConfig.uri);

        // 服务集群
        engine.setOptionString("tts_cluster", ttsConfig.clusterId);

        // 音色
        engine.setOptionString("tts_voice_online", ttsConfig.voiceName);
        engine.setOptionString("tts_voice_type_online", ttsConfig.voiceType);

        // tts pitch
        engine.setOptionDouble("tts_pitch_ratio", ttsConfig.pitchRatio);

        // tts volume
        engine.setOptionDouble("tts_volume_ratio", ttsConfig.volumeRatio);

        // 设置语速
        engine.setOptionDouble("tts_speed_ratio", ttsConfig.volcSpeed);
        //设置音频采样率
        engine.setOptionInt("tts_rate",ttsConfig.volcSampleRate)

        // 建立连接超时时间
        engine.setOptionInt("tts_conn_timeout",ttsConfig.volcConnTimeout)

        // 接收超时时间
        engine.setOptionInt("tts_recv_timeout",ttsConfig.volcReceTimeout);

        engine.sendDirective(1700, "");
    }

    // 更新进度值
    internal fun updateProgress(data: String){
        // The event data is JSON with a fractional progress, so 0.42 becomes 42. A missing field
        // gives 0. Data that cannot be parsed is only logged, and no callback is made.
        try {
            val json = JSONObject(data)
            val progress = json.optDouble("progress", 0.0)
            this.mCallback?.onSpeakProgress((progress * 100).toInt(), 0, 0)
            val reqId = json.optString("reqid", "")
            Log.d(getTag(), "updateProgress progress = $progress, reqId = $reqId")
        }catch (e : Exception){
            Log.w(getTag(), "updateProgress data = $data, error: ${e.message}")
        }
    }


    internal fun dealWithError(data: String){
        try {
            // err_code defaults to -1 and err_msg to empty. The error ends the request through
            // onCompleted. Data that cannot be parsed is only logged, and the caller is not told.
            val json = JSONObject(data)
            val errorCode = json.optInt("err_code", -1)
            val errorMsg = json.optString("err_msg", "")
            val reqId = json.optString("reqid", "")
            mCallback?.let {
                val errorInfo = ErrorInfo()
                errorInfo.errorCode = errorCode;
                errorInfo.errorDesc = errorMsg
                it.onCompleted(errorInfo)
            }
            Log.w(getTag(), "dealWithError errorCode = $errorCode, errorMsg = $errorMsg , reqId = $reqId")
        }catch (e : Exception){
            Log.w(getTag(), "dealWithError data = $data, error: ${e.message}")
        }
    }
    /**
     * 更新缓存路径
     */
    private fun updateCachePath(path: String?) {
        // For example, /sdcard/tts/out.wav gives folder /sdcard/tts and file out.wav. An empty
        // path, or one with no slash, keeps the previous values. A path ending in a slash gives an
        // empty file name.
        if (path.isNullOrEmpty()) {
            return
        }
        val lastSeparate = path.lastIndexOf("/")
        if (lastSeparate == -1){
            return
        }
        mSavePath = path.substring(0, lastSeparate)
        // Touching engine here creates it if needed, and mSavePath is already set by then.
        engine.setOptionString("tts_audio_path", mSavePath)
        mFileName = path.substring(lastSeparate + 1)
        Log.d(getTag(), "updateCachePath originPath = $path, path = $mSavePath, fileName = $mFileName , lastSeparate = $lastSeparate")
    }

    // 实现播放语音
    private fun realStartTTS(txt: String?, listener: SynthesizerListener?, shouldPlayVolume: Boolean = true) {
        // Stored before starting because the 1404 handler reads it to decide whether the rename
        // alone completes the request.
        this@VolcEngineImpl.mShouldPlayVolume = shouldPlayVolume
        // Ends any running output and clears speaking before the new callback replaces the old
        // one.
        stopSpeaking()
        mCallback = listener
        engine.setOptionString("tts_text", txt)
        engine.setOptionInt("tts_with_frontend",1)
        engine.setOptionBoolean("tts_enable_player", shouldPlayVolume)
        engine.sendDirective(1000, "")
    }
}

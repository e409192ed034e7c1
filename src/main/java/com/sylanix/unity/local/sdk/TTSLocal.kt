/*
 * Bridges Unity messages to the plugin TTS engine and reports the engine's callbacks back to
 * Unity. handleTTSMessage filters ids, parses JSON payloads into TTSSource or config beans and
 * drives TTSManager. The engine calls back through PluginSynthesizerListener into the overrides
 * here, which build a TTSResult from the cached request id and send it to the NativeUIHandler
 * object. On completion the WAV output is converted to MP3 in a coroutine; when a Tencent or VOLC
 * engine fails instead, the engine is torn down and re-initialised as ifly with the last cached
 * config. Request state lives in plain fields shared by the message handler and the callbacks.
 */
package com.sylanix.unity.local.sdk

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.sylanix.businesslib.tts.ErrorInfo
import com.sylanix.businesslib.tts.SynthesizerListener
import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.unity.local.LocalServiceTool
import com.sylanix.unity.local.protocol.IMessageToUnity
import com.sylanix.unity.local.protocol.MessageUnityToNative
import com.sylanix.unity.message.tts.TTSResult
import com.sylanix.unity.message.tts.TTSSdkType
import com.prisania.abcplugin.tts.bean.TTSSource
import com.dalvitix.prisania.network.NetworkBuilder
import com.dalvitix.prisania.network.NetworkUtil
import com.prisania.abcplugin.tts.TTSConfigure
import com.prisania.abcplugin.tts.TTSManager
import com.prisania.abcplugin.tts.bean.SdkType
import com.prisania.abcplugin.tts.bean.TTSConfig
import com.example.unity.BuildConfig
import com.garrora.sylanix.SylaNixAudioConverter
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TTSLocal(private val ctx: Context) : SynthesizerListener {
    /**
     * The SupervisorJob keeps one failed conversion or fallback job from cancelling the scope for
     * later ones, and the handler below only logs what a job throws.
     */
    private val serviceJob = SupervisorJob()
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, e ->
        LocalServiceTool.localServicePrint(this, "TTSLocal coroutine exception: ${e.message}")
    }
    private val coroutineScope = CoroutineScope(Dispatchers.IO + serviceJob + coroutineExceptionHandler)
    private var msgHandler: IMessageToUnity? = null
    private var currentTTS: TTSSource? = null
    private var ttsId = ""
    private var ttsAudioName = ""
    private var ttsConfig: String? = ""//缓存保存TTS Config 便于异常切换双方回退设置

    /**
     * The channel count and sample rate are passed to wavToMp3. configTTS overwrites the sample
     * rate from the config and falls back to 16000.
     */
    internal var configOfChannel: Int = 1
    internal var configOfSampleRate: Int = 16000
    internal val audioConverter: SylaNixAudioConverter by lazy {
        SylaNixAudioConverter()
    }

    private val pluginListenerImpl: PluginSynthesizerListener by lazy {
        PluginSynthesizerListener(this)
    }

    init {
        if(BuildConfig.DEBUG){
            NetworkUtil.setNetworkBuilder(
                NetworkBuilder()
                    .setIsDebug(true)
                    .baseUrl("http://api-dev.sample-service.example")
            )
        }
    }

    /**
     * Until this is called, results sent through ttsMsgToUnity are dropped because msgHandler is
     * null.
     */
    fun registerCbk(msgToUnity: IMessageToUnity) {
        msgHandler = msgToUnity
    }


    /**
     * 返回true 表示TTS模块已消费
     */
    fun handleTTSMessage(msgId: Int, msg: String): Boolean {
        LocalServiceTool.localServicePrint(this, "handleTTSMessage msgId:$msgId msg:$msg")
        // Ids outside TTS_CONFIG..TTS_MSG_END_FLAG (61697..61849) return false so another handler
        // can take them.
        if (!isTtsMessage(msgId)) return false
        when (msgId) {
            // The raw JSON is kept before it is applied, so the fallback in onCompleted can
            // reapply the same settings to the ifly engine.
            MessageUnityToNative.TTS_CONFIG -> {
                ttsConfig = msg
                configTTS(msg)
            }

            MessageUnityToNative.TTS_START -> {
                // Any running utterance is stopped before the new request replaces the cached id
                // and audio name.
                TTSManager.getInstance().stopSpeaking()
                isSpeakMode = true
                currentTTS = GsonUtil.GsonToBean(msg,TTSSource::class.java)
                cacheTTSInfo(currentTTS)
                val text = currentTTS?.text ?: ""
                if (!TextUtils.isEmpty(text)) {
                    // With no external files directory the path is empty, so no save info is set
                    // and the text is only spoken.
                    if (!TextUtils.isEmpty(ttsCachePath)) {
                        TTSManager.getInstance().setSaveInfo(ttsCachePath,"wav")
                    }
                    TTSManager.getInstance().startTTS(text, pluginListenerImpl)
                }
            }

            MessageUnityToNative.TTS_PAUSE -> {
                TTSManager.getInstance().pauseSpeaking()
            }

            MessageUnityToNative.TTS_RESUME -> {
                TTSManager.getInstance().resumeSpeaking()
            }

            // Unlike TTS_START, save info is reset to a null path here, and the WAV target is
            // passed to synthesizeToUri instead.
            MessageUnityToNative.TTS_SYNTH -> {
                isSpeakMode = false
                currentTTS = GsonUtil.GsonToBean(msg,TTSSource::class.java)
                cacheTTSInfo(currentTTS)
                val text = currentTTS?.text ?: ""
                if (!TextUtils.isEmpty(text)) {
                    TTSManager.getInstance().setSaveInfo(null, "wav")
                    TTSManager.getInstance().synthesizeToUri(text, ttsCachePath, pluginListenerImpl)
                }
            }

            MessageUnityToNative.TTS_STOP -> {
                TTSManager.getInstance().stopSpeaking()
            }

            MessageUnityToNative.TTS_CONFIG_TYPE -> {
                val type: TTSSdkType? = GsonUtil.GsonToBean(msg,TTSSdkType::class.java)
                val sdkType = type?.sdkType
                // Any sdkType other than the Tencent or VOLC values selects ifly, including a
                // missing or unparsable payload.
                var sdkTypeStr = when (sdkType) {
                    SdkType.Tencent.value -> "tencent"
                    SdkType.VOLC.value -> "volc"
                    else -> "ifly"
                }
                // configSdkType runs before the stop and the re-init. Unity is told OnSpeakCancel
                // only if an utterance was playing when the switch happened.
                configSdkType(sdkTypeStr)
                if (TTSManager.getInstance().isSpeaking) {
                    onSpeakCancel()
                }
                TTSManager.getInstance().stopSpeaking()
                TTSManager.getInstance().init(ctx)
            }

            else -> {}
        }
        // Every id inside the TTS range counts as consumed, including ids with no branch above.
        return true
    }

    private var isSpeakMode = true //标识 1.流式朗读 2.合成为文件转码输出
    /**
     * An empty or missing audioName is replaced by the current time in milliseconds, so every
     * request gets a file name. A null tts clears the id.
     */
    private fun cacheTTSInfo(tts: TTSSource?) {
        currentTTS = tts
        ttsId = tts?.id ?: ""
        ttsAudioName = if (TextUtils.isEmpty(tts?.audioName)) System.currentTimeMillis().toString()
        else tts?.audioName ?: ""
    }

    /**
     * Recomputed on each read from ttsAudioName, so it changes as soon as a new request is cached.
     * For audioName "greet" it ends in iflyTTs/greet.wav, and it is empty when the external files
     * directory is unavailable.
     */
    internal val ttsCachePath: String
        get() {
            val cacheFolder = ctx.getExternalFilesDir("iflyTTs")
            val cachePath = cacheFolder?.absolutePath ?: ""
            return if (TextUtils.isEmpty(cachePath)) "" else "$cachePath/${ttsAudioName}.wav"
        }

    /**
     * Follows the same rule as ttsCachePath with an .mp3 extension, giving the conversion target
     * next to the WAV file.
     */
    internal val sttMp3CachePath: String
        get()  {
            val folder = ctx.getExternalFilesDir("iflyTTs")
            val cacheFolder = folder?.absolutePath ?: ""
            return if (TextUtils.isEmpty(cacheFolder)) "" else "$cacheFolder/${ttsAudioName}.mp3"
        }

    override fun onEvent(arg1: Int, arg2: Int, arg3: Int, arg4: Bundle?) {
        
    }

    /**
     * 获取当前Result对象
     */
    private fun currentTTSResult(): TTSResult {
        // sdkType is read at call time. In the fallback it still names the failed SDK, because the
        // result is built before configSdkType("ifly").
        return TTSResult(
            id = ttsId,
            sdkType = TTSManager.getInstance().sdkType.value
        )
    }

    /**
     * Every caller here follows this with TTSManager.init, so the type is stored before the engine
     * is re-initialised.
     */
    private fun configSdkType(type: String?) {
        TTSConfigure.configTencentAppId("YOUR_TENCENT_APP_ID")
        TTSConfigure.configSdkParam("KEY_SDK_TYPE", type)
    }

    /**
     * funName names the Unity method on NativeUIHandler, and msg carries the result's msgData.
     */
    private fun ttsMsgToUnity(funName: String, msg: String?) {
        msgHandler?.onMessageToUnityPlayer("NativeUIHandler", funName, msg)
    }

    private fun onSpeakCancel() {
        val result = currentTTSResult()
        ttsMsgToUnity("OnSpeakCancel",result.msgData)
    }

    override fun onSpeakBegin() {
        val result = currentTTSResult()
        ttsMsgToUnity("OnSpeakBegin",result.msgData)
    }

    override fun onBufferProgress(arg1: Int, arg2: Int, arg3: Int, arg4: String?) {
        LocalServiceTool.localServicePrint(this, "onBufferProgress var1:$arg1 var2:$arg2 var3:$arg3 var4:$arg4")

    }

    override fun onSpeakPaused(){
        val result = currentTTSResult()
        ttsMsgToUnity("OnSpeakPaused",result.msgData)
    }

    override fun onSpeakResumed() {
        val result = currentTTSResult()
        ttsMsgToUnity("OnSpeakResumed",result.msgData)
    }

    override fun onSpeakProgress(arg1: Int, arg2: Int, arg3: Int) {
        
    }

    /**
     * An error from Tencent or VOLC triggers the ifly fallback. Success, or an error from any
     * other engine, goes through WAV-to-MP3 conversion and reports either the error or the MP3
     * path.
     */
    override fun onCompleted(errorInfo: ErrorInfo?) {
        if (null != errorInfo && shouldDownToIfly()) {
            // The fallback reports OnCompleted with the failed engine's error before switching,
            // then re-initialises as ifly and reapplies the cached config if one was received.
            coroutineScope.launch {
                TTSManager.getInstance().stopSpeaking()
                TTSManager.getInstance().destroy()

                val result = currentTTSResult().apply {
                    this.errorCode = (errorInfo.errorCode)
                    this.errorDesc = ("error type: ${errorInfo.errorType}, code: ${errorInfo.errorCode}, desc: ${errorInfo.errorDesc}, switch to ifly sdk.")
                }
                ttsMsgToUnity("OnCompleted",result.msgData)
                configSdkType("ifly")
                TTSManager.getInstance().init(ctx)
                ttsConfig?.let {
                    configTTS(it)
                }

            }.run {
                invokeOnCompletion {
                    cancel()
                }
            }
        } else {
            // The paths, result and text are captured before launching, because a TTS_START or
            // TTS_SYNTH arriving meanwhile would overwrite ttsAudioName, ttsId and currentTTS.
            val wavPath = ttsCachePath
            val mp3Path = sttMp3CachePath
            val doneResult = currentTTSResult()
            val doneText = currentTTS?.text ?: ""
            coroutineScope.launch {
                LocalServiceTool.localServicePrint(this, "start convert wav to mp3")
                withContext(Dispatchers.IO) {
                    audioConverter.wavToMp3(
                        configOfChannel,
                        configOfSampleRate,
                        2,
                        wavPath,
                        mp3Path
                    )
                }
                //删除wav文件
                val file = File(wavPath)
                // Deleting after conversion leaves only the MP3 file that audioPath points to.
                if (file.exists()) file.delete()

                LocalServiceTool.localServicePrint(this, " convert wav to mp3 finish")
                val result = doneResult

                // With an error, text and audioPath stay unset, so Unity sees only the code and
                // description. Without one, it gets the spoken text and the MP3 path.
                errorInfo?.run {
                    result.errorCode = (errorInfo.errorCode)
                    result.errorDesc = (errorInfo.errorDesc)
                } ?: kotlin.run {
                    result.text = (doneText)
                    result.audioPath = (mp3Path)
                }
                ttsMsgToUnity("OnCompleted",result.msgData)

            }.run { invokeOnCompletion { cancel() } }
        }
    }

    /**
     * Only Tencent and VOLC fall back. An ifly failure is reported directly through the conversion
     * path.
     */
    private fun shouldDownToIfly(): Boolean {
        return when (TTSManager.getInstance().sdkType) {
            SdkType.Tencent, SdkType.VOLC -> true
            else -> false
        }
    }

    private fun configTTS(config: String) {
        val ttsConfig: TTSConfig? = GsonUtil.GsonToBean(config,TTSConfig::class.java)
        if (ttsConfig == null) {
            LocalServiceTool.localServicePrint(this, "configTTS ttsConfig is null, config = $config")
            return
        }
        // The settings are pushed twice, first field by field and then as the whole bean after uid
        // is fixed up.
        TTSManager.getInstance().configTTS(
            ttsConfig.speed,
            ttsConfig.volume,
            ttsConfig.pitch,
            ttsConfig.vcnName,
            ttsConfig.engineType,
            ttsConfig.sampleRate)
        // A uid of "unknown" is swapped for a random UUID before the bean is applied, so each such
        // configuration gets its own uid.
        if (ttsConfig.uid == "unknown"){
            ttsConfig.uid = UUID.randomUUID().toString()
        }
        TTSManager.getInstance().configTTS(ttsConfig)
        ttsConfig?.run {
            // This sample rate is what onCompleted passes to wavToMp3. A null sampleRate resets it
            // to 16000.
            configOfSampleRate = sampleRate?.toInt() ?: 16000
        }
        LocalServiceTool.localServicePrint(this, "TTSConfig:${ttsConfig?.configDetail}, config = $ttsConfig")
    }

    /**
     * 过滤TTS消息
     */
    private fun isTtsMessage(msgID: Int): Boolean {
        // The range is exclusive of TTS_MSG_START_FLAG and inclusive of TTS_MSG_END_FLAG.
        return msgID > MessageUnityToNative.TTS_MSG_START_FLAG && msgID <= MessageUnityToNative.TTS_MSG_END_FLAG
    }

}

/*
 * Connects Unity messages to a speech-to-text manager. handleSTTMsg sends the config, start, stop
 * and cancel ids to STTManager. As the recognizer listener, the class turns callbacks into
 * SttResult payloads for Unity and records statistics events. initStt must run first so that ctx
 * exists, and registerCbk must supply a handler, or messages are dropped. startStt stores the
 * session id and file name that later callbacks read, isCanceled carries a pending cancel to
 * onEndOfSpeech, and on the last result the saved wav is converted to mp3 before success is
 * reported.
 */
package com.sylanix.unity.local.sdk

import android.content.Context
import android.text.TextUtils

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.statistics.newversioin.SensorPoints
import com.sylanix.businesslib.stt.IRecognizerListener
import com.sylanix.businesslib.stt.STTManager
import com.sylanix.businesslib.stt.SttCommonConfig
import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.unity.local.LocalServiceTool.localServicePrint
import com.sylanix.unity.local.ScopeBase
import com.sylanix.unity.local.protocol.IMessageToUnity
import com.sylanix.unity.local.protocol.MessageUnityToNative
import com.sylanix.unity.message.stt.SttInput
import com.sylanix.unity.message.stt.SttResult
import com.dalvitix.prisania.network.NetworkBuilder
import com.dalvitix.prisania.network.NetworkUtil
import com.example.unity.BuildConfig
import com.garrora.sylanix.SylaNixAudioConverter

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SttLocalHelper: ScopeBase(), IRecognizerListener {

    /**
     * Set only by initStt; while it is null both cache path builders return an empty string.
     */
    private var ctx:Context? = null
    /**
     * While this is null, ttsMsgToUnity does nothing, so every notice to Unity is dropped.
     */
    private var msgHandler: IMessageToUnity? = null

    /**
     * Holds the input of the latest startStt; its id is copied into results and statistics, and ""
     * is used when it or its id is null.
     */
    private var currentInputStt: SttInput? = null

    /**
     * Base name shared by the wav and mp3 paths; each startStt replaces it, so the path builders
     * always use the newest session.
     */
    private var sttAudioName: String = ""

    /**
     * Channel count passed to wavToMp3 during the final-result conversion.
     */
    internal var configOfChannel = 1

    private var configOfSampleRate = 16000

    // 创建 AudioConverter 实例
    internal val audioConverter: SylaNixAudioConverter by lazy {
        // Created on first access, which here is the first final result.
        SylaNixAudioConverter()
    }

    fun initStt(context: Context) {

        // Debug builds only: the network builder is replaced before STTManager.init runs.
        if (BuildConfig.DEBUG) {
            NetworkUtil.setNetworkBuilder(
                NetworkBuilder()

                    .setIsDebug(true)
                    .baseUrl("http://api-dev.example")
            );
        }
        ctx = context
        STTManager.init(context)
    }

    /**
     * Passing null unregisters, and later notices are silently dropped.
     */
    fun registerCbk(msgToUnity: IMessageToUnity?) {
        msgHandler = msgToUnity
    }

/**
 * Set when a cancel is requested. onEndOfSpeech clears it with getAndSet, so at most one cancel
 * notice is sent per request.
 */
private var isCanceled = AtomicBoolean(false)
/**
 * Start time of the current utterance, where 0 means none pending; onResult resets it so only the
 * first result after a begin reports a duration.
 */
private val startTime = AtomicLong(0L)
    fun configSTT(config:String) {
        // If the config cannot be parsed into a bean, the !! throws before anything is applied.
        val sttCommonConfig = GsonUtil.GsonToBean(config, SttCommonConfig::class.java)
        STTManager.configSTT(sttCommonConfig!!)

        // A null sampleRate falls back to 16000; if the conversion throws, runCatching discards
        // the error and the earlier value stays.
        runCatching {
            configOfSampleRate = sttCommonConfig.sampleRate?.toInt() ?: 16000
        }
    }

    fun startStt(param: String? = null) {
        currentInputStt = GsonUtil.GsonToBean(param, SttInput::class.java)

        // Without an id, the current time in milliseconds becomes the file name, so each session
        // still gets its own name.
        if (TextUtils.isEmpty(currentInputStt?.id)) {
            sttAudioName = System.currentTimeMillis().toString()

        } else {
            sttAudioName = currentInputStt?.id?:""
        }

        // Set before startListening so the recording goes to this session's wav path; an empty
        // path is passed when ctx is null.
        STTManager.setSaveInfo(
            getSTTCachePath(),
            "wav"
        )
        STTManager.startListening(this)
    }

    /**
     * Example: with files dir /x/iflySTT and name abc this gives /x/iflySTT/abc.wav; "" when ctx
     * or the directory is null.
     */
    internal fun getSTTCachePath(): String {
        val path =
            ctx?.getExternalFilesDir("iflySTT")?.absolutePath ?: ""
        if (TextUtils.isEmpty(path)) {
            return ""
        }
        return "$path/$sttAudioName.wav"
    }

    /**
     * Same directory and base name as the wav path, differing only in extension, so the mp3 sits
     * beside its source.
     */
    internal fun getSTTMp3CachePath(): String {
        val path =
            ctx?.getExternalFilesDir("iflySTT")?.absolutePath ?: ""
        if (TextUtils.isEmpty(path)) {
            return ""
        }
        return "$path/$sttAudioName.mp3"
    }


    fun cancelSTT(param: String? = null) {
        // Sends nothing to Unity; the cancel notice comes from handleSTTMsg or onEndOfSpeech.
        STTManager.cancel()
    }

    fun stopStt(param: String? = null) {
        STTManager.stopListening()
    }

    /**
     * stt 系统消息处理
     *
     * @param msgId 消息ID
     * @param msg 消息Data
     * @return 是否能处理
     */
    fun handleSTTMsg(msgId: Int, msg: String): Boolean {
        // Ids inside the range but matched by no branch below still return true.
        if (!isSttMessage(msgId)) {
            return false
        }

        when (msgId) {
            // 配置
            MessageUnityToNative.STT_CONFIG -> {
                configSTT(msg)
            }
            // 开始录音
            MessageUnityToNative.STT_START -> {
                startStt(msg)
            }

            // 结束录音
            MessageUnityToNative.STT_STOP -> {
                stopStt(msg)
            }
            // 取消
            MessageUnityToNative.STT_CANCEL -> {
                LogUtil.d("SttLocalHelper STT_CANCEL,isListening = ${STTManager.isListening()}")
                // Set before cancelSTT so that an onEndOfSpeech reached during the cancel already
                // sees it.
                isCanceled.set(true)
                cancelSTT(msg)
                // 未在监听时直接通知取消，否则由 onEndOfSpeech 通知
                if(!STTManager.isListening()){
                    // Cleared so that a later onEndOfSpeech does not send a second cancel notice.
                    isCanceled.set(false)
                    ttsMsgToUnity(
                        "onSpeechRcognizerDidCancel",
                        SttResult(type = 1).msgData
                    )
                }
            }

            else -> {}
        }
        return true
    }


    /**
     * Names not in the list pass through unchanged; used as stt_type in every statistics event.
     */
    val sttTypeName: String
        get() {
            return when(STTManager.getName()){
                "iFly" -> "讯飞"
                "tx" -> "腾讯"
                "ms" -> "微软"
                else -> STTManager.getName()
            }
        }

    private fun ttsMsgToUnity(funName: String, msg: String) {
        // Every notice goes to the Unity object NativeUIHandler, with funName as the method to
        // call.
        msgHandler?.onMessageToUnityPlayer("NativeUIHandler", funName, msg)
    }

    override fun onBeginOfSpeech() {
        localServicePrint("onBeginOfSpeech\$\$\$\$\$\$\$")
        ttsMsgToUnity(
            "onSpeechRecognizerDidBegin",
            SttResult(type = 0).msgData
        )
        startTime.set(System.currentTimeMillis())
        StatisticsHelper.getHelper().customEventTrack(
            SensorPoints.sttStart.first,
            SensorPoints.sttStart.second,
            mapOf(
                "stt_type" to sttTypeName,
                "stt_id" to (currentInputStt?.id?:"")
            )
        )
    }

    override fun onEndOfSpeech() {
        localServicePrint("onEndOfSpeech\$\$\$\$\$\$\$")
        // 已请求取消时在此通知 Unity
        if(isCanceled.getAndSet(false)){
            ttsMsgToUnity(
                "onSpeechRcognizerDidCancel",
                SttResult(type = 1).msgData
            )
        }
    }

    /**
     * @param isStable 是否是稳定结果
     */
    override fun onResult(result: String, isLast: Boolean, isStable: Boolean) {
        localServicePrint("onResult\$\$\$\$\$\$\$")
        localServicePrint("islast:$isLast  onResult:$result")
        //不用返回音频文件地址
        val sttResult = SttResult(type = 5)
        sttResult.id = currentInputStt?.id
        sttResult.steadyState = isStable
        // Debug example: result "hi" with manager name "tx" is sent as "hi(tx)"; the final message
        // below keeps the plain text.
        sttResult.result = if (BuildConfig.DEBUG) "$result(${STTManager.getName()})"  else  result
        ttsMsgToUnity(
            "onSpeechRecognizerStreamingResult",
            sttResult.msgData
        )
        if (isLast) {
            // The conversion runs on the IO dispatcher; the success message is sent once it has
            // finished, with the paths of this session.
            val wavPath = getSTTCachePath()
            val mp3Path = getSTTMp3CachePath()

            val sttResultOfEnd = SttResult(type = 3)
            sttResultOfEnd.id = currentInputStt?.id
            sttResultOfEnd.steadyState = isStable
            sttResultOfEnd.result = result
            sttResultOfEnd.audioFilePath = mp3Path
            // Success is sent only after wavToMp3 returns, so audioFilePath points at a file that
            // has been written.
            coroutineScope.launch {
                withContext(Dispatchers.IO){
                    audioConverter.wavToMp3(
                        configOfChannel,
                        STTManager.getAudioSampleRate(),
                        2,
                        wavPath,
                        mp3Path
                    )
                }
                ttsMsgToUnity(
                    "onSpeechRcognizerSuccess",
                    sttResultOfEnd.msgData
                )
            }
        }

        // Example: begin at 1000 ms and first result at 1800 ms reports duration "800"; startTime
        // becomes 0 and later results skip this.
        if(startTime.get() != 0L) {
            val duration = System.currentTimeMillis() - startTime.getAndSet(0L)

            StatisticsHelper.getHelper().customEventTrack(
                SensorPoints.sttBack.first,
                SensorPoints.sttBack.second,
                mapOf(
                    "stt_type" to sttTypeName,
                    "stt_id" to (currentInputStt?.id?:""),
                    "duration" to duration.toString(),
                )
            )
        }
    }

    override fun onError(exception: Exception) {
        localServicePrint("onError\$\$\$\$\$\$\$")
        val sttResult = SttResult(type = 2)
        // A null exception message becomes "" in the Unity payload, but the statistics map
        // receives the raw, possibly null, message.
        sttResult.error = exception.message?:""
        ttsMsgToUnity(
            "onSpeechRcognizerDidError",
            sttResult.msgData
        )
        StatisticsHelper.getHelper().customEventTrack(
            SensorPoints.sttFail.first,
            SensorPoints.sttFail.second,
            mapOf(
                "error_reason" to exception.message,
                "stt_id" to (currentInputStt?.id?:""),
                "stt_type" to sttTypeName
            )
        )
    }

    /**
     * 检查消息ID是否为 STT 消息
     *
     * @param msgID 消息ID
     * @return bool
     */
    private fun isSttMessage(msgID: Int): Boolean {
        // Accepts STT_MSG_START_FLAG + 1 (61441) through STT_MSG_END_FLAG (61593); the start flag
        // itself is excluded. The four handled ids, STT_CONFIG to STT_CANCEL, are 61441 to 61444.
        return msgID > MessageUnityToNative.STT_MSG_START_FLAG && msgID <= MessageUnityToNative.STT_MSG_END_FLAG
    }
}

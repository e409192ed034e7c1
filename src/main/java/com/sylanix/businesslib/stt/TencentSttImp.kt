/*
 * Adapts the AAIClient speech-recognition SDK client to the IFlySTT interface. startListening
 * resets the per-session state and loads credentials through ConfigUtil. It rebuilds the client
 * when the credential token changed or the SDK parameters are missing, then posts the actual start
 * to a private HandlerThread. Recognition callbacks go to two listener objects that reach back
 * into this class through the small interfaces at the bottom: current listener, last result,
 * status change and stop request. recordingStatus moves IDLE → PREPARE → RECODING, and SDK start,
 * stop, cancel and release calls are all posted to one handler so they run in posting order.
 */
package com.sylanix.businesslib.stt

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.sylanix.aoplib.aspect.statistics.event.StatisticsError
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.businesslib.stt.TencentClientWrapper.RECORD_STATUS
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.LogUtil
import com.dalvitix.prisania.network.ConfigUtil
import com.dalvitix.prisania.network.data.CredentialResponse
import com.prisania.abcplugin.stt.SttSdkConfigure
import com.tencent.aai.AAIClient
import com.tencent.aai.config.ClientConfiguration
import com.tencent.aai.listener.AudioRecognizeResultListener
import java.io.File
import java.io.InputStream

class TencentSttImp : IFlySTT {
    companion object {
        /**
         * The only message code handleMessage reacts to; it re-applies the app id to
         * SttSdkConfigure. Everything else reaches the handler as posted runnables.
         */
        const val MESSAGE_REFRESH_TOKEN = 100
    }

    val tag: String = "TencentSttImp"

    /**
     * Started at construction so its looper exists before the handler below is built; destroy
     * quits it.
     */
    private val handlerThread: HandlerThread = HandlerThread(tag).apply {
        start()
    }
    val handler: Handler = object : Handler(handlerThread.looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MESSAGE_REFRESH_TOKEN) {
                SttSdkConfigure.configTencentAppId("$appid")
            }
        }
    }
    private var listener: IRecognizerListener? = null
    private val appid = 1328542744
    private var projectid = 0

    private var aaiClient: AAIClient? = null

    /**
     * Shared by the caller's thread, the handler thread and SDK callbacks. realStartAudioRecognise
     * and cancel read and write it under a lock on this instance.
     */
    private var recordingStatus = TencentClientWrapper.RECORD_STATUS.IDLE

    /**
     * Last credential response accepted; its token is compared with each freshly loaded token to
     * decide whether the SDK must be reconfigured.
     */
    private var response: CredentialResponse? = null

    override fun getName(): String = "tx"

    /**
     * Shared by reference with the result listener and emptied at every start.
     */
    private var resMap = LinkedHashMap<String, String>()

    private var currentResult = ""

    private val stopTimeout = 10_000L

    /**
     * Reports the same RuntimeException to statistics and to the current listener.
     */
    private val stopTimeoutRunnable = Runnable {
        RuntimeException("$tag stop timeout").let {
            StatisticsError(it).write()
            listener?.onError(it)
        }
    }

    private val stopListener = object : TencentStopListener {
        override fun stop() {
            stopListening()
        }
    }
    private val resultSetter = object : TencentResultListener {
        override fun onResult(result: String) {
            currentResult = result
        }
    }
    private val getListener = object : TencentGetListener {
        override val listener: IRecognizerListener?
            get() = this@TencentSttImp.listener
    }
    private val resultGetter = object : TencentResultGetter {
        override fun getResult(): String = currentResult
    }
    /**
     * Changes status only while RECODING, so a report arriving when no session is recording leaves
     * the status and listener untouched.
     */
    private val statusSetter = object : TencentStatusSetter {
        override fun setStatus(status: TencentClientWrapper.RECORD_STATUS) {
            if (recordingStatus == RECORD_STATUS.RECODING) {
                recordingStatus = status
                listener?.onEndOfSpeech()
            }
        }
    }
    /**
     * Properties initialize in declaration order, so handler, stopTimeoutRunnable and the adapter
     * objects above must stay declared before these listeners.
     */
    private val audioRecognizeResultListener: AudioRecognizeResultListener = TencentAudioRecognizeResultListenerImpl(
        getListener,
        handler, stopTimeoutRunnable, resMap, resultSetter
    )

    /**
     * Always reports success; the client is built from whatever SDK parameters are currently
     * configured, possibly empty.
     */
    override fun init(context: Context): Int {
        LogUtil.d("$tag is init")
        StatisticsRecord("$tag is init").write()
        createAIClient()
        return IFlySTT.CODE_INIT_SUCCESS
    }

    private val audioRecognizeStateListener =
        TencentAudioRecognizeStateListenerImpl(
            getListener, handler,
            stopTimeoutRunnable, statusSetter, resultGetter, stopListener
        )

    override fun startListening(listener: IRecognizerListener) {
        val preMsg = "$tag startListening,isRecording = $recordingStatus"
        LogUtil.d(preMsg)
        StatisticsRecord(preMsg).write()
        if (recordingStatus == RECORD_STATUS.RECODING) {
            // The cancel is posted, so it runs on the handler thread before the start that this
            // call posts later.
            cancelInner(aaiClient)
        }
        resMap.clear()
        currentResult = ""
        this.listener = object : IRecognizerListener by listener {}
        recordingStatus = RECORD_STATUS.PREPARE
        // Errors in this callback go to the caller's listener argument; the callback ends without
        // starting recognition.
        ConfigUtil.loadConfigByAppId("$appid") { res, needUpdate, error ->
            val raw = "$appid"
            if (null != error) {
                val errMsg = "load stt config failed, appId = $raw , error message = ${error.message}"
                listener.onError(exception = Exception(errMsg))
                return@loadConfigByAppId
            }
            val credential = res?.response?.credentials
            if (null == credential) {
                val errMsg = "获取鉴权信息失败, response = $res"
                listener.onError(exception = Exception(errMsg))
                return@loadConfigByAppId
            }
            val tempSid = res?.response?.credentials?.tmpSecretId
            val tempSK = res?.response?.credentials?.tmpSecretKey
            val token = res?.response?.credentials?.token
            val currToken = response?.response?.credentials?.token
            // Null tokens also compare equal. Example: first call with response null and a loaded
            // token "x" gives null != "x", so the else branch stores res and configures. A later
            // call returning "x" again takes this branch and reconfigures only if the SDK
            // parameters are empty.
            if (currToken == token) {
                var sid = SttSdkConfigure.getSdkParam("TENCENT_SECRET_ID")
                var sk = SttSdkConfigure.getSdkParam("TENCENT_SECRET_KEY")
                if (sid.isNullOrEmpty() || sk.isNullOrEmpty()) {
                    TencentClientWrapper.configSecretIdAndKey(tempSid, tempSK, token)
                    createAIClient()
                }
                sid = SttSdkConfigure.getSdkParam("TENCENT_SECRET_ID")
                sk = SttSdkConfigure.getSdkParam("TENCENT_SECRET_KEY")
                val t = SttSdkConfigure.getSdkParam("TENCENT_TOKEN")
                // After any reconfiguration, the id, key and token must all be non-empty before
                // recognition may start.
                if (sid.isNullOrEmpty() || sk.isNullOrEmpty() || t.isNullOrEmpty()) {
                    listener.onError(exception = Exception("secretId or secretKey is empty"))
                    StatisticsRecord("error: secretId or secretKey is empty").write()
                    return@loadConfigByAppId
                }
            } else {
                response = res
                if (tempSid.isNullOrEmpty() || tempSK.isNullOrEmpty()) {
                    val errMsg = "获取鉴权信息失败, needUpdate = true, " +
                            "but secretId = $tempSid, secretKey = $tempSK"
                    listener.onError(Exception(errMsg))
                    return@loadConfigByAppId
                }
                TencentClientWrapper.configSecretIdAndKey(tempSid, tempSK, token)
                createAIClient()
            }
            runCatching {
                StatisticsRecord("stt: create with response").write()
            }
            // Guarantees a client before the non-null assertion below.
            if (null == aaiClient) {
                createAIClient()
            }
            realStartAudioRecognise(aaiClient!!)
        }
    }

    /**
     * Sets the connect (3000 ms) and write (5000 ms) timeouts globally on each rebuild. Any
     * release failure of the old client is swallowed so the replacement is still created.
     */
    private fun createAIClient() {
        val sid = SttSdkConfigure.getSdkParam("TENCENT_SECRET_ID")
        val sk = SttSdkConfigure.getSdkParam("TENCENT_SECRET_KEY")
        val t = SttSdkConfigure.getSdkParam("TENCENT_TOKEN")
        StatisticsRecord("stt create token, isEmpty = ${t.isNullOrEmpty()}").write()
        ClientConfiguration.setAudioRecognizeConnectTimeout(3000)
        ClientConfiguration.setAudioRecognizeWriteTimeout(5000)
        runCatching {
            aaiClient?.release()
        }
        aaiClient = AAIClient(AppContext.get(), appid, projectid, sid, sk, t)
    }

    private fun realStartAudioRecognise(aaiClient: AAIClient) {
        handler.post {
            // `this` here is the TencentSttImp instance, the same lock cancel uses. Because of the
            // PREPARE check, a start cancelled before this runnable runs (status already IDLE)
            // does nothing.
            synchronized(this) {
                if (recordingStatus == RECORD_STATUS.PREPARE) {
                    recordingStatus = RECORD_STATUS.RECODING
                    runCatching {
                        aaiClient.startAudioRecognize(
                            TencentClientWrapper.generateRequest(), audioRecognizeResultListener,
                            audioRecognizeStateListener, TencentClientWrapper.generateConfig()
                        )
                    }.onFailure {
                        // A failed SDK start returns to IDLE so isListening is false and the next
                        // start is not treated as a running session.
                        recordingStatus = RECORD_STATUS.IDLE
                        listener?.onError(Exception(it))
                    }
                }
            }
        }
    }

    override fun stopListening() {
        val preMsg = "$tag stopListening(),isRecording = $recordingStatus"
        LogUtil.d(preMsg)
        StatisticsRecord(preMsg).write()
        // The stop request and the timeout are posted together. stopTimeoutRunnable fires 10 s
        // later unless it is removed from this handler first.
        handler.post {
            aaiClient?.stopAudioRecognize()
        }
        handler.postDelayed(stopTimeoutRunnable, stopTimeout)
    }

    override fun isListening(): Boolean {
        return recordingStatus == RECORD_STATUS.RECODING
    }

    override fun updateLexicon(
        name: String,
        words: String,
        listener: ((String, Exception) -> Unit)?
    ) {
        listener?.invoke("not implementation yet", RuntimeException("not implementation yet"))
    }

    override fun cancel() {
        synchronized(this@TencentSttImp) {
            val preMsg = "$tag cancel(),isRecording = $recordingStatus"
            LogUtil.d(preMsg)
            StatisticsRecord(preMsg).write()
            cancelInner(aaiClient)
            // When no recording is active, the listener is told speech ended right here.
            if (recordingStatus != RECORD_STATUS.RECODING) {
                listener?.onEndOfSpeech()
            }
            recordingStatus = RECORD_STATUS.IDLE
        }
    }

    private fun cancelInner(aaiClient: AAIClient?) {
        handler.post {
            runCatching {
                aaiClient?.cancelAudioRecognize()
            }
        }
    }

    override fun setParameter(key: String, value: String): Boolean = TencentClientWrapper.setParameter(key, value)

    /**
     * Always returns an empty string; parameters are only written through TencentClientWrapper.
     */
    override fun getParameter(key: String): String {
        return ""
    }

    override fun recognizeFromFile(filePath: String, listener: IRecognizerListener) {
        listener.onError(RuntimeException("not implementation yet"))
    }

    override fun recognizeFromInputStream(stream: InputStream, listener: IRecognizerListener) {
        listener.onError(RuntimeException("not implementation yet"))
    }

    override fun destroy(): Boolean {
        val preMsg = "$tag cancel(),isRecording = $recordingStatus"
        LogUtil.d(preMsg)
        StatisticsRecord(preMsg).write()
        // Cancel is posted first, so it precedes the release posted below.
        cancelInner(aaiClient)
        // Release is posted after the cancel above, so both run in order on the handler thread
        // before it quits.
        val client = aaiClient
        handler.post {
            client?.release()
        }
        // quitSafely still delivers messages already due, so the posted cancel and release run.
        // Delayed messages such as a pending stop timeout are dropped.
        handlerThread.quitSafely()
        return true
    }

    override fun setSaveInfo(filePath: String, suffix: String) {
        val file = File(filePath)
        // Stores the bare file name and the canonical parent directory. A path without a parent
        // leaves filePath null.
        audioRecognizeStateListener.fileName = file.name
        audioRecognizeStateListener.filePath = file.parentFile?.canonicalPath
    }

    override fun getAudioSampleRate(): Int {
        return TencentAudioRecordDataSource.SAMPLE_RATE
    }

    /**
     * These interfaces let the listener implementations read and change this class's state without
     * holding a reference to it.
     */
    interface TencentStopListener {
        fun stop()
    }
    interface TencentResultListener {
        fun onResult(result: String)
    }
    interface TencentGetListener {
        val listener: IRecognizerListener?
    }
    interface TencentResultGetter {
        fun getResult(): String
    }
    interface TencentStatusSetter {
        fun setStatus(status: RECORD_STATUS)
    }
}

/*
 * Runs continuous speech recognition with the Microsoft Speech SDK on live microphone audio and
 * reports text through IRecognizerListener. init must run first: it builds the shared SpeechConfig
 * and picks the recording path, and setSaveInfo can replace that path afterwards. startListening
 * opens a MicrophoneStream, creates a fresh SpeechRecognizer on it and wires its events to the
 * listener. stopListening and cancel only ask the recognizer to stop, and the sessionStopped
 * handler then finishes the session. The isListening and isSessionCanceled flags and the content
 * list are shared between the caller's thread and the SDK event callbacks.
 */
package com.sylanix.businesslib.stt

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.sylanix.aoplib.aspect.statistics.event.StatisticsError
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.LogUtil
import com.microsoft.cognitiveservices.speech.CancellationErrorCode
import com.microsoft.cognitiveservices.speech.PropertyId
import com.microsoft.cognitiveservices.speech.SpeechConfig
import com.microsoft.cognitiveservices.speech.SpeechRecognizer
import com.microsoft.cognitiveservices.speech.audio.AudioConfig
import com.microsoft.cognitiveservices.speech.audio.PullAudioInputStreamCallback
import java.io.File
import java.io.InputStream
import java.util.concurrent.atomic.AtomicBoolean

class MicroSoftImpl : IFlySTT {

    private val tag = "MicroSoftImpl"

    private var recognizer: SpeechRecognizer? = null
    private var speechConfig: SpeechConfig? = null
    private val speechSubscriptionKey = "YOUR_SPEECH_SUBSCRIPTION_KEY"
    private val speechRegion = "eastasia"
    /**
     * Set by init or setSaveInfo; if neither ran, reading it in startListening throws, and the
     * catch there reports it through onError.
     */
    private lateinit var filePath: String
    /**
     * True from a successful start until sessionStopped runs or a canceled event arrives with an
     * error.
     */
    private val isListening = AtomicBoolean(false)
    /**
     * Holds the final sentences of the current session. Partial text is appended only while a
     * partial result is being reported.
     */
    private val content = ArrayList<String>()
    private var audioStream: PullAudioInputStreamCallback? = null
    /**
     * Remembered only when a session actually starts, so that stopListening can signal the end
     * when nothing is running.
     */
    private var mListener: IRecognizerListener? = null
    /**
     * Set by cancel and cleared at the next start and at sessionStopped. While it is set, the
     * final joined result is not delivered and an empty final result does not call stopListening.
     */
    private val isSessionCanceled = AtomicBoolean(false)

    override fun getName(): String {
        return "ms"
    }

    /**
     * Only the first call builds the config and file path; later calls return CODE_INIT_SUCCESS
     * and change nothing. filePath is left empty when the external files dir is unavailable.
     */
    override fun init(context: Context): Int {
        try {
            if (speechConfig == null) {
                speechConfig = SpeechConfig.fromSubscription(speechSubscriptionKey, speechRegion)
                AppContext.get().getExternalFilesDir(DEFAULT_DIR)?.let {
                    if (!it.exists()) {
                        it.mkdir()
                    }
                    filePath = File(it, "${System.currentTimeMillis()}.wav").canonicalPath
                } ?: run { filePath = "" }
            }
            return IFlySTT.CODE_INIT_SUCCESS
        } catch (e: Exception) {
            e.printStackTrace()
            return IFlySTT.CODE_INIT_FAILED
        }
    }

    override fun getAudioSampleRate(): Int {
        return 16000
    }

    override fun updateLexicon(name: String, words: String, listener: ((String, Exception) -> Unit)?) {
        listener?.invoke("not implementation yet", RuntimeException("not implementation yet"))
    }

    override fun startListening(listener: IRecognizerListener) {
        "$tag startListening()   is listening = ${isListening()}".run {
            LogUtil.d(this)
            StatisticsRecord(this).write()
        }
        // A second start during a session does not open another recognizer. It only repeats
        // onBeginOfSpeech to the new listener and records the error.
        if (isListening.get()) {
            listener.onBeginOfSpeech()
            StatisticsError(RuntimeException("$tag is running")).write()
            return
        }
        try {
            isSessionCanceled.set(false)
            content.clear()
            audioStream = createMicrophoneStream(filePath)
            if (audioStream == null) {
                listener.onError(RuntimeException("$tag,startListening:create audio stream failed"))
                return
            }
            val audioInput = AudioConfig.fromStreamInput(audioStream)
            // Releases the recognizer from the previous session before it is replaced, so only one
            // holds event listeners at a time.
            recognizer?.close()
            recognizer = SpeechRecognizer(speechConfig, audioInput)
            recognizer?.apply {
                // Reports the finished sentences plus the current partial text. For example, with
                // content ["Hello there."] and the partial "how are", the listener gets "Hello
                // there. how are" with isLast false.
                recognizing.addEventListener { _, e ->
                    val latestRet = e.result.text
                    LogUtil.i("$tag :Recognizing: $latestRet")
                    if (TextUtils.isEmpty(latestRet)) return@addEventListener
                    content.add(latestRet)
                    listener.onResult(TextUtils.join(" ", content), false)
                    // Both branches remove the partial entry just added. The SDK check only
                    // chooses which call does the removal.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                        content.removeLast() // 为了在Final中再次收到同一句时，避免content中出现重复的内容
                    } else {
                        content.removeAt(content.size -1)
                    }
                }

                recognized.addEventListener { _, e ->
                    val latestTxt = e.result.text
                    LogUtil.i("$tag :Final: $latestTxt")
                    // An empty final result outside a cancel is taken as the end of speech and
                    // stops the session.
                    if (TextUtils.isEmpty(latestTxt) && isSessionCanceled.get().not()) {
                        stopListening()
                        return@addEventListener
                    }

                    content.add(latestTxt)
                    listener.onResult(TextUtils.join(" ", content), false)
                }

                canceled.addEventListener { _, e ->
                    "$tag :recognize cancel by reason: ${e.reason.name}, error code is : ${e.errorCode}".run {
                        LogUtil.d(this)
                        StatisticsRecord(this).write()
                    }

                    // getAndSet lets only the first error cancel of a running session call
                    // onError. A cancel with NoError is left to sessionStopped.
                    if (e.errorCode != CancellationErrorCode.NoError && isListening.getAndSet(false)) {
                        listener.onError(RuntimeException("${e.reason.name} : ${e.errorCode}"))
                    }
                }

                sessionStarted.addEventListener { _, _ ->
                    LogUtil.d("$tag sessionStarted")
                    listener.onBeginOfSpeech()
                }

                // The only place that ends a session. It resets the listening state, closes the
                // microphone, delivers the joined text with isLast true unless canceled, then
                // calls onEndOfSpeech.
                sessionStopped.addEventListener { _, _ ->
                    LogUtil.d("$tag sessionStopped")
                    isListening.set(false)
                    audioStream?.close()
                    audioStream = null
                    if (isSessionCanceled.get().not()) {
                        listener.onResult(TextUtils.join(" ", content), true)
                    }
                    listener.onEndOfSpeech()
                    isSessionCanceled.set(false)
                }
            }
            if (isSessionCanceled.get()) { // 启动识别前已被cancel
                // Reports an empty final result and the end without starting recognition, so
                // isListening stays false.
                listener.onResult("", true)
                listener.onEndOfSpeech()
            } else {
                isListening.set(true)
                recognizer?.startContinuousRecognitionAsync()
                mListener = listener
            }
        } catch (e: Exception) {
            listener.onError(e)
            StatisticsError(e).write()
        }
    }

    /**
     * Closes any previous stream first; an error there is only logged. Returns null when
     * MicrophoneStream fails to set up the recorder, and startListening turns that into onError.
     */
    private fun createMicrophoneStream(audioStreamPath: String): MicrophoneStream? {
        try {
            audioStream?.close()
        } catch (e: Exception) {
            LogUtil.e(e.message)
            StatisticsError(e).write()
        }
        return try {
            MicrophoneStream(audioStreamPath)
        } catch (e: Exception) {
            LogUtil.e(e.message)
            StatisticsError(e).write()
            null
        }
    }

    override fun stopListening() {
        LogUtil.d("$tag stop listening")
        StatisticsRecord("$tag stopListening() is invoked, is listening = ${isListening()}").write()
        // Stopping is asynchronous: the end is signaled later by sessionStopped. With no session
        // running, the last listener gets onEndOfSpeech at once.
        if (isListening()) {
            recognizer?.stopContinuousRecognitionAsync()
        } else {
            mListener?.onEndOfSpeech()
        }
    }

    override fun cancel() {
        LogUtil.d("$tag cancel(): recognition is canceled by user")
        // The flag is set before stopping, so the sessionStopped handler skips the final result.
        isSessionCanceled.set(true)
        recognizer?.stopContinuousRecognitionAsync()
    }

    override fun isListening(): Boolean {
        return isListening.get()
    }

    override fun destroy(): Boolean {
        "$tag destroy() is invoked".run {
            LogUtil.d(this)
            StatisticsRecord(this).write()
        }
        // speechConfig is kept, so a later init returns success without rebuilding it and
        // startListening can run again.
        recognizer?.close()
        recognizer = null
        audioStream?.close()
        return true
    }

    override fun setSaveInfo(
        filePath: String,
        suffix: String
    ) {
        // suffix is not used. The path applies from the next startListening. If init runs later
        // with no config yet, it replaces this path.
        this.filePath = filePath
    }

    override fun setParameter(key: String, value: String): Boolean {
        when (key) {
            "language" -> {
                // Any value other than "en_us" selects "zh-CN"; for example, "en_gb" gives
                // Chinese.
                speechConfig?.speechRecognitionLanguage = if (value == "en_us") "en-US" else "zh-CN"
                return true
            }
            "vad_bos" -> {
                // vad_bos maps to the initial silence timeout and vad_eos to the end silence
                // timeout. Both values are in milliseconds and passed as strings.
                speechConfig?.setProperty(PropertyId.SpeechServiceConnection_InitialSilenceTimeoutMs, value)
                return true
            }
            "vad_eos" -> {
                speechConfig?.setProperty(PropertyId.SpeechServiceConnection_EndSilenceTimeoutMs, value)
                return true
            }
        }
        // Other keys are set as raw property names. The result is true whenever speechConfig
        // exists, so it is false only before init.
        return speechConfig?.setProperty(key, value) != null
    }

    override fun getParameter(key: String): String {
        // Returns an empty string before init.
        return speechConfig?.getProperty(key) ?: ""
    }

    override fun recognizeFromFile(filePath: String, listener: IRecognizerListener) {
        listener.onError(RuntimeException("not implementation yet"))
    }

    override fun recognizeFromInputStream(stream: InputStream, listener: IRecognizerListener) {
        listener.onError(RuntimeException("not implementation yet"))
    }

    
    companion object {
        const val DEFAULT_DIR = "micSTT"
    }
}

/*
 * Speech-to-text channel backed by the iFlytek SpeechRecognizer, which is created lazily on first
 * access. init sets up the SDK and applies fixed cloud, Mandarin, JSON-result parameters.
 * startListening runs a session with the current parameters, while recognizeFromFile and
 * recognizeFromInputStream reapply the defaults and write the audio bytes themselves. Each session
 * replaces the shared listener and clears mIatResults. The private mRecognizerListener forwards
 * SDK callbacks to whichever listener is current, and getContent merges the partial results into
 * the full text so far.
 */
package com.sylanix.businesslib.stt

import android.content.Context
import android.os.Bundle

import com.sylanix.businesslib.eval.impl.iflytek.IflytekDPEval
import com.sylanix.lib_common.base.statistics.IStatisticsProviderHandler
import com.sylanix.lib_common.utils.LogUtil
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechRecognizer

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

import org.json.JSONException
import org.json.JSONObject

class FlySTTImpl(val context: Context) : IFlySTT {
    private val tag = "FlySTTImpl"

    /**
     * The init callback only records its code for statistics and does not affect what init
     * returns.
     */
    private val speechRecognizer: SpeechRecognizer by lazy {
        SpeechRecognizer.createRecognizer(context) { code ->
            IStatisticsProviderHandler.provider?.recordStatistics("$tag init, code = $code")
        }
    }

    override fun init(context: Context): Int {
        // The SDK is set up before initParams touches the lazy recognizer, so when init is the
        // first call, the recognizer is created after that setup.
        IflytekDPEval.initIflytekSdk(context)
        initParams(speechRecognizer)
        return IFlySTT.CODE_INIT_SUCCESS
    }

    override fun startListening(listener: IRecognizerListener) {
        // A running session is stopped before the listener and the accumulated results are
        // replaced.
        if (isListening()) {
            stopListening()
        }
        this.listener = listener
        // Clearing the map makes getContent start concatenating from empty for the new session.
        mIatResults.clear()
        val code = speechRecognizer.startListening(mRecognizerListener)
        // A non-zero start code is reported to the listener as an exception, and the new listener
        // stays set.
        if (code != 0) {
            listener.onError(Exception("启动识别失败，" + "error code = " + code))
            IStatisticsProviderHandler.provider?.recordStatistics("$tag startListening, code = $code")
        }
    }

    override fun stopListening() {
        speechRecognizer.stopListening()
    }

    override fun isListening(): Boolean {
        return speechRecognizer.isListening
    }


    override fun updateLexicon(
        name: String,
        words: String,
        listener: ((String, Exception) -> Unit)?
    ) {
        // The SDK's message string and error are recorded, then handed on to the optional
        // listener.
        speechRecognizer.updateLexicon(name, words) { code, exception ->
            IStatisticsProviderHandler.provider?.recordStatistics("$tag updateLexicon, msg = $code,code = ${exception.errorCode}")
            listener?.invoke(code!!, exception!!)
        }
    }

    override fun cancel() {
        speechRecognizer.cancel()
        // After cancelling, the current listener is told that speech ended; nothing is sent if no
        // listener was ever set.
        listener?.onEndOfSpeech()
    }

    override fun setParameter(key: String, value: String): Boolean {
        return speechRecognizer.setParameter(key, value)
    }

    override fun getParameter(key: String): String {
        return speechRecognizer.getParameter(key)
    }

    @Throws(FileNotFoundException::class)
    override fun recognizeFromFile(filePath: String, listener: IRecognizerListener) {
        // Bad paths are reported through onError rather than thrown, and no session is started.
        if (filePath.isEmpty()) {
            listener.onError(IllegalArgumentException("filePath is empty"))
            return
        }
        val file = File(filePath)
        if (!file.exists() || !file.isFile) {
            listener.onError(IllegalArgumentException("file not exists or is not a file"))
            return
        }
        // use closes the stream once recognizeFromInputStream returns, which happens after every
        // chunk has been written.
        FileInputStream(file).use { recognizeFromInputStream(it, listener) }
    }

    override fun recognizeFromInputStream(stream: InputStream, listener: IRecognizerListener) {
        // initParams clears and reapplies the defaults, so values set earlier through setParameter
        // or setSaveInfo are replaced here; audio_source is therefore set after it.
        initParams(speechRecognizer)
        this.listener = listener
        mIatResults.clear()
        speechRecognizer.setParameter("audio_source", "-1");
        val code = speechRecognizer.startListening(mRecognizerListener);
        if (code != 0) {
            listener.onError(Exception("启动识别失败，" + "error code = " + code))
            IStatisticsProviderHandler.provider?.recordStatistics("$tag startListening, code = $code");
            return
        }
        try {
            // read may fill less than the buffer, so only len bytes are written; a 3000-byte
            // stream goes out as 1280, 1280 and 440 bytes.
            val data = ByteArray(1280)
            // The loop ends once read reports the end of the stream (-1).
            var len: Int = stream.read(data);
            while (len != -1) {
                speechRecognizer.writeAudio(data, 0, len);
                len = stream.read(data);
            }
            // Listening is stopped only after the whole stream has been written.
            speechRecognizer.stopListening();
        } catch (e: IOException) {
            IStatisticsProviderHandler.provider?.errorStatistics(e)
            // This is the SDK's cancel, not this class's, so no onEndOfSpeech is sent before the
            // error.
            speechRecognizer.cancel()
            listener.onError(e)
        }
    }

    /**
     * 讯飞识别回调
     */

    private var listener: IRecognizerListener? = null

    //用HashMap存储听写结果
    private val mIatResults: HashMap<String, String> = LinkedHashMap()

    /**
     * Bridges SDK callbacks to the current listener; volume and event callbacks only record
     * statistics.
     */
    private val mRecognizerListener = object : RecognizerListener {
        override fun onError(error: SpeechError) {
            IStatisticsProviderHandler.provider?.recordStatistics("$tag onError, msg = ${error.message},code = ${error.errorCode}")
            IStatisticsProviderHandler.provider?.errorStatistics(error)
            // The SDK error is turned into a plain Exception that carries the SDK's description.
            listener?.onError(Exception(error.getPlainDescription(true)))
        }

        override fun onBeginOfSpeech() {
            listener?.onBeginOfSpeech()
        }

        override fun onEndOfSpeech() {
            listener?.onEndOfSpeech()
        }

        override fun onResult(results: RecognizerResult, isLast: Boolean) {
            // The listener receives the cumulative text from getContent, not only the new
            // fragment.
            listener?.onResult(getContent(results), isLast)
        }

        override fun onVolumeChanged(volume: Int, data: ByteArray) {
            IStatisticsProviderHandler.provider?.recordStatistics("$tag onVolumeChanged, volume = $volume")
        }

        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {
            // 以下代码用于获取与云端的会话id
            if (20001 == eventType) {
                // If the bundle is null, the session id is logged as null.
                val sid = obj?.getString("session_id")
                IStatisticsProviderHandler.provider?.recordStatistics("$tag onEvent, sid = $sid")
            }
        }
    }

    private fun getContent(results: RecognizerResult): String {
        LogUtil.d("Result", results.resultString)
        val text = JsonParser.parseIatResult(results.resultString)
        // optString gives an empty key when sn is missing, and the catch does the same on bad
        // JSON, so all such results overwrite one another.
        val sn = try {
            JSONObject(results.resultString).optString("sn")
        } catch (e: JSONException) {
            e.printStackTrace()
            ""
        }
        // LinkedHashMap keeps the first-insertion order, so a repeated sn replaces its text in
        // place. For example, sn 1 "你好" and sn 2 "世界" join to "你好世界", and a later sn 1 result
        // replaces only the first part.
        mIatResults[sn] = text
        val resultBuffer = StringBuffer()
        for (key in mIatResults.keys) {
            resultBuffer.append(mIatResults[key])
        }
        LogUtil.d("Result", resultBuffer.toString())
        return resultBuffer.toString()
    }

    override fun destroy(): Boolean {
        // Any session still running is cancelled first; the result of the SDK's destroy is
        // returned.
        speechRecognizer.cancel()
        return speechRecognizer.destroy()
    }

    override fun setSaveInfo(filePath: String, suffix: String) {
        // These values last only until initParams runs again, either in init or in
        // recognizeFromInputStream.
        setParameter("audio_format", suffix)
        setParameter("asr_audio_path", filePath)
    }

    override fun getAudioSampleRate(): Int {
        // A missing value falls back to 16000, the rate initParams sets; a non-numeric value makes
        // parseInt throw NumberFormatException.
        return speechRecognizer.getParameter("sample_rate")?.let { Integer.parseInt(it) }
            ?: 16000
    }

    override fun getName(): String {
        return CHANNEL_IFLY
    }

    /**
     * 参数设置
     */
    fun initParams(speechRecognizer: SpeechRecognizer) {
        // 清空参数
        speechRecognizer.setParameter("params", null)
        // 设置语音识别引擎
        speechRecognizer.setParameter("engine_type", "cloud");
        // 设置返回结果格式
        speechRecognizer.setParameter("result_type", "json")

        speechRecognizer.setParameter("language", "zh_cn"); // 设置语言
        speechRecognizer.setParameter("accent", "mandarin"); // 设置语言区域
        speechRecognizer.setParameter(
            "vad_bos",
            "4000"
        ); // 前端点超时,即静音超过此阈值，引擎认为音频无效。
        speechRecognizer.setParameter(
            "vad_eos",
            "5000"
        ); // 后端点超时, 即静音持续超过此超时时间，引擎认为音频结束
        speechRecognizer.setParameter(
            "asr_ptt",
            "1"
        ); // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        speechRecognizer.setParameter(
            "speech_timeout",
            "60000"
        )// 设置语音输入超时时间
        speechRecognizer.setParameter(
            "sample_rate",
            "16000"
        ); // 设置采样率
        // The wav format matches the iat.wav file name in the save path below.
        speechRecognizer.setParameter(
            "audio_format",
            "wav"
        ); // 设置音频保存格式

        // 设置音频保存路径
        speechRecognizer.setParameter(
            "asr_audio_path",
            "${context.getExternalFilesDir("msc")?.absolutePath}/iat.wav"
        );
    }
}

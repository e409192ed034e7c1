/*
 * Drives one SpeechRecognizer through a listen-and-result cycle and turns its dictation into
 * per-word scores. init must succeed before startEvaluate. startEvaluate stores the reference
 * text, resets the transcript and starts listening. The listener then forwards volume, start,
 * stop, partial and final results to the DPEvalCallback. Each result adds its words to the
 * transcript, and the whole reference is rescored against everything heard so far.
 */
package com.sylanix.businesslib.eval.impl.iflytek

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechRecognizer
import com.iflytek.cloud.SpeechUtility
import com.sylanix.businesslib.eval.DPEvalManager
import com.sylanix.businesslib.eval.api.BaseDPEval
import com.sylanix.businesslib.eval.api.IDPEval
import com.sylanix.businesslib.eval.bean.DPEvalWord
import com.sylanix.businesslib.eval.bean.EvalExtraParams
import com.sylanix.businesslib.eval.callback.DPEvalCallback
import com.sylanix.businesslib.eval.callback.DPEvalInitCallback
import com.sylanix.businesslib.eval.constants.SdkType
import java.io.File

/**
 * iFlytek evaluation: the iFlytek recogniser transcribes the reading (English, cloud engine,
 * audio saved as wav in the evaluation folder) and each word of the reference text is scored by
 * whether the transcript contains it, in order. The total is the share of matched words.
 */
class IflytekDPEval(context: Context) : BaseDPEval(context) {

    companion object {
        private const val TAG = "DPEval"
        /**
         * Shared by all instances in the process; it is set only after createUtility returns, so a
         * call that throws leaves it false and the next call retries.
         */
        private var isSdkInit = false

        /**
         * Creates the iFlytek utility once per process; TTS and STT call this before their own
         * engines.
         */
        @JvmStatic
        fun initIflytekSdk(context: Context) {
            if (!isSdkInit) {
                SpeechUtility.createUtility(context.applicationContext, "appid=YOUR_IFLYTEK_APP_ID")
                isSdkInit = true
            }
        }
    }

    private var recognizer: SpeechRecognizer? = null
    private var callback: DPEvalCallback? = null
    private var content: String = ""
    private var audioPath: String = ""
    /**
     * Dictation text per result sn, in arrival order; a result that arrives again with the same sn
     * replaces its earlier text instead of being added twice.
     */
    private val transcript = LinkedHashMap<String, String>()

    override fun getType(): String = SdkType.IFLYTEK.type

    override fun init(config: HashMap<String, String>?, callback: DPEvalInitCallback?) {
        setEngineStatus(IDPEval.INIT_LOADING)
        initIflytekSdk(context)
        // The init listener's code is only logged; success below depends only on a recogniser
        // object being returned.
        recognizer = SpeechRecognizer.createRecognizer(context.applicationContext) { code ->
            Log.d(TAG, "iflytek recognizer init code=$code")
        }
        if (recognizer == null) {
            setEngineStatus(IDPEval.INIT_FAIL)
            callback?.onFail(-1, "讯飞引擎创建失败")
            return
        }
        setEngineStatus(IDPEval.INIT_SUCCESS)
        callback?.onSuccess()
    }

    override fun isInitSuccess(): Boolean = getEngineStatus() == IDPEval.INIT_SUCCESS

    override fun setDPEvalCallback(callback: DPEvalCallback?) {
        this.callback = callback
    }

    override fun startEvaluate(
        content: String,
        dir: String,
        maxLength: Float,
        isPhonics: Boolean,
        isCustomRecord: Boolean,
        extraParam: EvalExtraParams?
    ) {
        val rec = recognizer
        // Checks the recogniser as well as the status because destroy() clears the recogniser.
        if (!checkInitStatus() || rec == null) {
            callback?.onEvalFail(-1, "未初始化")
            return
        }
        this.content = content
        this.extraParams = extraParam
        // Cleared so words heard in an earlier run are not matched against the new reference.
        transcript.clear()
        File(dir).mkdirs()
        audioPath = dir + File.separator + "iflytek_" + System.currentTimeMillis() + ".wav"
        // Passing null for params clears settings left from an earlier run before this run's set
        // is applied.
        rec.setParameter("params", null)
        rec.setParameter("engine_type", "cloud")
        rec.setParameter("result_type", "json")
        rec.setParameter("language", "en_us")
        rec.setParameter("vad_bos", "4000")
        rec.setParameter("vad_eos", "2000")
        rec.setParameter("asr_ptt", "0")
        // maxLength is treated as seconds: 12.5 becomes a speech_timeout of 12500. Zero or less
        // leaves the recogniser's own limit.
        if (maxLength > 0f) {
            rec.setParameter("speech_timeout", (maxLength * 1000).toInt().toString())
        }
        rec.setParameter("audio_format", "wav")
        rec.setParameter("asr_audio_path", audioPath)
        val code = rec.startListening(listener)
        // A non-zero code means listening never began, so onBeginOfSpeech does not run and the
        // evaluating flag stays false.
        if (code != 0) {
            DPEvalManager.dpEvalWriteLog("iflytek startListening failed: code=$code")
            callback?.onEvalFail(code, "启动评测失败")
        }
    }

    override fun stopEvaluate() {
        recognizer?.stopListening()
    }

    /**
     * Reports onEvalCancel here directly rather than through a recogniser callback.
     */
    override fun cancelEvaluate() {
        recognizer?.cancel()
        setEvalStatus(false)
        callback?.onEvalCancel()
    }

    override fun isEvaluating(): Boolean = getEvalStatus()

    /**
     * Clearing the callback silences any later listener events. The idle status makes
     * isInitSuccess false until init runs again.
     */
    override fun destroy() {
        recognizer?.cancel()
        recognizer?.destroy()
        recognizer = null
        callback = null
        setEngineStatus(IDPEval.INIT_IDLE)
    }

    private val listener = object : RecognizerListener {
        override fun onVolumeChanged(volume: Int, data: ByteArray) {
            callback?.onVolumeChange(volume)
        }

        override fun onBeginOfSpeech() {
            // The evaluating flag turns true only when speech is detected, not when startEvaluate
            // returns.
            setEvalStatus(true)
            callback?.onEvalStart()
        }

        override fun onEndOfSpeech() {
            callback?.onEvalStop()
        }

        override fun onResult(results: RecognizerResult, isLast: Boolean) {
            val sn = try {
                org.json.JSONObject(results.resultString).optString("sn")
            } catch (e: Exception) {
                ""
            }
            transcript[sn] = parseWords(results.resultString)
            // Every result rescores the full reference against all text so far, so a partial
            // result can turn earlier words from 0 to 100 as more speech arrives.
            val words = scoreWords(content, transcript.values.joinToString(" "))
            if (!isLast) {
                callback?.onEvalPartialResults(words)
                return
            }
            setEvalStatus(false)
            // Integer mean of the word scores: 3 of 4 words matched gives 300 / 4 = 75. An empty
            // reference gives 0.
            val total = if (words.isEmpty()) 0 else words.sumOf { it.score } / words.size
            val extra = HashMap<String, Any>()
            extra["transcript"] = transcript.values.joinToString(" ").trim()
            callback?.onEvalSuccess(total, audioPath, words, extra)
        }

        override fun onError(error: SpeechError) {
            setEvalStatus(false)
            callback?.onEvalFail(error.errorCode, error.getPlainDescription(true))
        }

        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {
        }
    }

    /**
     * Scores each reference word 100 when the transcript has it after the previous match, else 0.
     */
    private fun scoreWords(reference: String, heard: String): List<DPEvalWord> {
        val heardWords = tokens(heard)
        var cursor = 0
        return tokens(reference).mapIndexed { index, word ->
            var found = -1
            for (i in cursor until heardWords.size) {
                // Both lists come from tokens(), already lowercased, so case never matters.
                if (heardWords[i] == word.lowercase()) {
                    found = i
                    break
                }
            }
            // A miss leaves the cursor where it is, so a skipped reference word consumes no heard
            // words.
            if (found >= 0) cursor = found + 1
            DPEvalWord(word, if (found >= 0) 100 else 0, index)
        }
    }

    /**
     * The words of one dictation result, space separated (English words arrive one per slot).
     */
    private fun parseWords(json: String?): String {
        val out = ArrayList<String>()
        try {
            // Null input, a missing ws array or unreadable JSON all give an empty string instead
            // of an error.
            val ws = org.json.JSONObject(json ?: return "").optJSONArray("ws") ?: return ""
            for (i in 0 until ws.length()) {
                // Takes only the first candidate of each ws slot.
                ws.optJSONObject(i)?.optJSONArray("cw")?.optJSONObject(0)?.optString("w")?.let { out.add(it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return out.joinToString(" ")
    }

    private fun tokens(text: String): List<String> =
        text.split(Regex("[^A-Za-z0-9']+")).filter { it.isNotEmpty() }.map { it.lowercase() }
}

/*
 * Adapts a speech assessment client to the app's BaseDPEval interface so spoken English can be
 * scored offline. init runs on a main-thread coroutine scope: it initialises the client once per
 * process, authenticates, loads the local model, and only then registers the evaluator listener.
 * startEvaluate sets parameters and either lets the client record itself or feeds it buffers from
 * an AudioRecorder. Results come back through the listener, which parses the JSON, checks the
 * codes, adjusts the score and calls the DPEvalCallback. Failures go through notifyFail, which
 * holds them until at least one second after the evaluation began, and destroy cancels the scope
 * and releases the client.
 */
package com.sylanix.businesslib.eval.impl.tal

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.eval.DPEvalManager
import com.sylanix.businesslib.eval.api.BaseDPEval
import com.sylanix.businesslib.eval.api.IDPEval
import com.sylanix.businesslib.eval.bean.DPEvalWord
import com.sylanix.businesslib.eval.bean.EvalExtraParams
import com.sylanix.businesslib.eval.bean.EvalPartialResult
import com.sylanix.businesslib.eval.callback.DPEvalCallback
import com.sylanix.businesslib.eval.callback.DPEvalInitCallback
import com.sylanix.businesslib.eval.constants.SdkType
import com.sylanix.businesslib.eval.impl.tal.entity.IEvalResult
import com.sylanix.businesslib.eval.impl.tal.entity.TalVoiceAssessResultBean
import com.sylanix.businesslib.eval.impl.tal.entity.predmode.TalVoiceResultPredMode
import com.sylanix.businesslib.eval.impl.tal.util.TalAssessFileUtils
import com.sylanix.businesslib.eval.record.AudioRecorder
import com.sylanix.businesslib.eval.record.OnAudioRecordCallback
import com.sylanix.businesslib.logreport.LogExtraFilesHelper
import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.lib_common.utils.LogUtil
import com.garrora.speech.Interface.TalAuthCallback
import com.garrora.speech.Interface.TalEvaluatorListener
import com.garrora.speech.Interface.TalInitLocalCallback
import com.garrora.speech.client.TalAssessClient
import com.garrora.speech.client.TalAuthClient
import com.garrora.speech.entity.TalAudioChanel
import com.garrora.speech.entity.TalEvalParams
import com.garrora.speech.entity.TalLanguageType
import com.garrora.speech.entity.TalSdkParams
import com.garrora.speech.entity.TalServerType
import com.tencent.bugly.crashreport.CrashReport
import java.io.File
import kotlin.coroutines.resume
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONException
import org.json.JSONObject

class TalDPEval(context: Context) : BaseDPEval(context) {

    /**
     * isInit lives in the companion, so it is shared by every TalDPEval instance and the client's
     * init runs at most once per process. destroy never resets it, so a later instance skips init
     * even after assessRelease.
     */
    companion object {
        var isInit = false
        
        fun initTalSdk(context: Context) {
            if (!isInit) {
                TalAssessClient.getInstance().init(context)
                isInit = true
            }
        }
    }
    /**
     * These four values are passed, in this order, to TalSdkParams in startAuth.
     */
    val appId: String = "YOUR_TAL_APP_ID"
    val appKey: String = "YOUR_TAL_APP_KEY"
    val accessId: String = "YOUR_TAL_ACCESS_ID"
    val accessKey: String = "YOUR_TAL_ACCESS_KEY"

    /**
     * All init work and delayed failure callbacks run here on the main thread. SupervisorJob keeps
     * one failed child from cancelling the others. destroy cancels the scope, after which pending
     * delayed failures are never delivered.
     */
    private val talScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Fixed to the prediction core type, so parserResult always goes to paraseResultPred, and the
     * assess JSON always carries this value as core_type.
     */
    private val CORE_TYPE = "en.pred.score"

    private var mAudioRecorder: AudioRecorder? = null
    /**
     * Set through setDPEvalCallback and cleared in destroy. Every listener callback reads it
     * null-safely, so events that arrive after destroy are dropped.
     */
    internal var mDPEvalCallback: DPEvalCallback? = null

    /**
     * Engine status is INIT_LOADING while initialising, INIT_FAIL after any failure and
     * INIT_SUCCESS on success, which isInitSuccess checks for. Auth must succeed before the local
     * engine is created. The listener is attached only after both succeed, so no assess events
     * reach this class from a failed init.
     */
    override fun init(config: HashMap<String, String>?, callback: DPEvalInitCallback?) {
        // The suspending helpers startAuth and createLocalEngine each return null on success or a
        // Result on failure, so each step is a simple null check that ends the coroutine early.
        talScope.launch {
            setEngineStatus(IDPEval.INIT_LOADING)

            // 初始化SDK
            initTalSdk(context.applicationContext)

            // 开始鉴权
            val result = startAuth()
            Log.d("DPEval", "Tal语音评测SDK开始授权  result:$result")
            if (result != null) {
                Log.d("DPEval", "Tal语音评测SDK授权失败：startAuth  code=${result.code}, msg=${result.msg}")
                setEngineStatus(IDPEval.INIT_FAIL)
                callback?.onFail(result.code, result.msg)
                return@launch
            }

            // 创建本地引擎
            val createLocalEngineResult = createLocalEngine(context.applicationContext)
            Log.d("DPEval", "Tal语音评测SDK开始加载离线模型 result:$createLocalEngineResult")
            if (createLocalEngineResult != null) {
                Log.d(
                    "DPEval",
                    "Tal语音评测SDK加载离线模型失败：code=${createLocalEngineResult.code}, msg=${createLocalEngineResult.msg}"
                )
                setEngineStatus(IDPEval.INIT_FAIL)
                callback?.onFail(createLocalEngineResult.code, createLocalEngineResult.msg)
                return@launch
            }
            // The listener is registered only here, so no assess events reach this class from a
            // failed init.
            TalAssessClient.getInstance().setAssessListener(mTalEvaluatorListener)
            setEngineStatus(IDPEval.INIT_SUCCESS)
            callback?.onSuccess()
            Log.d("DPEval", "Tal语音评测SDK初始化成功")
        }
    }

    override fun startEvaluate(
        content: String,
        dir: String,
        maxLength: Float,
        isPhonics: Boolean,
        isCustomRecord: Boolean,
        extraParams: EvalExtraParams?
    ) {
        // notifyFail measures its one-second minimum from this timestamp, so it is set before any
        // failure path can run.
        mStartTime = System.currentTimeMillis()
        if (!checkInitStatus()) {
            notifyFail(-1, "未初始化")
            DPEvalManager.dpEvalWriteLog("startEvaluate: TAL 未初始化");
            return
        }
        val params = generateParams(dir)
        // Only -1, or a value strictly between 0 and 300, overrides the default of 150 seconds set
        // in generateParams. For example, 60 gives 60, while 0 or 500 keeps 150.
        if (maxLength == -1f || (maxLength > 0f && maxLength < 300f)) {
            params.vadMaxSec = maxLength
        }
        val result: Boolean = TalAssessClient.getInstance().assessSetParam(params)
        if (!result) return

        // In custom mode, audio is captured by AudioRecorder and pushed into the client. Otherwise
        // the client opens the microphone itself through assessStartListening.
        if (isCustomRecord) {
            if (mAudioRecorder == null) {
                mAudioRecorder = AudioRecorder()
            }
            // The custom assess session is opened before the recorder starts, so the first buffers
            // delivered by onRecordBuffer have a session to decode into.
            TalAssessClient.getInstance().assessStartWithCustom(generateAssessContent(content, isPhonics))

            mAudioRecorder?.startRecord(generateFileName(dir), object : OnAudioRecordCallback {
                override fun onRecordStart() {
                    Log.d("DPEval", "Tal onRecordStart")
                    // In custom mode the evaluating flag and onEvalStart come from the recorder
                    // starting. In listening mode they come from the listener's
                    // onAssessInitialLocalEngine.
                    setEvalStatus(true)
                    mDPEvalCallback?.onEvalStart()
                }

                override fun onRecordBuffer(data: ByteArray, offset: Int, length: Int) {
                    mAudioRecorder?.let {
                        // Buffers are forwarded only while the recorder reports it is recording,
                        // so buffers that arrive after stopRecord are not decoded.
                        if (it.isRecording) {
                            TalAssessClient.getInstance().assessDecodeWithCustom(data, length)
                        }
                    }
                }

                override fun onRecordStop() {
                    Log.d("DPEval", "Tal onRecordStop")
                }

                override fun onRecordFail(code: Int, msg: String?) {
                    Log.d("DPEval", "Tal onRecordFail: code=$code, msg=$msg")
                    setEvalStatus(false)
                    // A recorder failure cancels the open assess session, so the client is not
                    // left waiting for audio that will never arrive.
                    TalAssessClient.getInstance().assessCancel()
                    DPEvalManager.dpEvalWriteLog("TAL onRecordFail: code=$code, msg=$msg");
                    notifyFail(code, msg)
                    CrashReport.postCatchedException(Throwable("集团评测外部录音失败：code=$code, msg=$msg"))
                }
            })
        } else {
            // Any exception from starting the client's own recording is turned into the same
            // failure path as a recorder failure: clear the flag, cancel the session, log, then
            // notifyFail with code -1.
            try {
                TalAssessClient.getInstance().assessStartListening(generateAssessContent(content, isPhonics))
            } catch (e: Exception) {
                StatisticsRecord("Tal语音评测SDK录音失败  ${e.message}").write()

                Log.d("DPEval", "Tal assessStartListening failed: message=" + e.message)
                setEvalStatus(false)
                TalAssessClient.getInstance().assessCancel()
                DPEvalManager.dpEvalWriteLog("TAL assessStartListening: failed: message=" + e.message);
                notifyFail(-1, e.message)
                CrashReport.postCatchedException(Throwable("集团评测内部录音失败：message=" + e.message))
            }
        }
    }

    override fun setDPEvalCallback(callback: DPEvalCallback?) {
        this.mDPEvalCallback = callback
    }

    /**
     * Stopping only ends input. The score arrives later through onAssessResults, and the client
     * reports the stop through onStopListening.
     */
    override fun stopEvaluate() {
        Log.d("DPEval", "Tal stopEvaluate")
        mAudioRecorder?.stopRecord()
        TalAssessClient.getInstance().assessStopListening()
    }

    /**
     * Unlike stopEvaluate, this discards the session and tells the callback synchronously through
     * onEvalCancel, without waiting for a listener event.
     */
    override fun cancelEvaluate() {
        Log.d("DPEval", "Tal assessCancel")
        mAudioRecorder?.stopRecord()
        TalAssessClient.getInstance().assessCancel()
        mDPEvalCallback?.onEvalCancel()
        setEvalStatus(false)
    }

    /**
     * The recorder is stopped before the scope is cancelled and the client released. Nulling the
     * callback last means events raised during release are silently dropped.
     */
    override fun destroy() {
        Log.d("DPEval", "Tal destroy")
        StatisticsRecord("Tal语音评测SDK被销毁").write()
        mAudioRecorder?.stopRecord()
        talScope.cancel()
        TalAssessClient.getInstance().assessRelease()
        mDPEvalCallback = null
    }

    override fun getType(): String {
        return SdkType.TAL.type
    }

    override fun isInitSuccess(): Boolean {
        return getEngineStatus() == IDPEval.INIT_SUCCESS
    }

    override fun isEvaluating(): Boolean {
        return getEvalStatus()
    }

    /**
     * Builds the JSON request the client expects. A JSONException is only printed, so the returned
     * string may hold just the fields added before the failure.
     */
    private fun generateAssessContent(assessContent: String, isPhonics: Boolean): String {
        var content = assessContent
        val json = JSONObject()
        content = formatContent(content)
        try {
            json.put("text", content)
            json.put("core_type", CORE_TYPE)
            json.put("rank", 100)
            json.put("grade_tight", 0)
            json.put("support_assistant", true)

            // 未配置或配置为0时使用默认缩放系数
            var scoreScale = DataManager.getConfigData()?.score_scale ?: 1.15
            if(scoreScale == 0.0) {
                scoreScale = 1.15
            }
            json.put("scale", scoreScale)
            json.put("support_repeat", false)
            json.put("support_phonics", false)

            //是否拼音
            json.put("is_pinyin", false)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Log.d("DPEval", "Tal generateAssessContent content: ${json.toString()}")
        return json.toString()
    }

    /**
     * Trims the text, removes every underscore, then drops exactly one trailing character if it is
     * not an ASCII letter or digit. For example, " good_bye! " becomes "goodbye", and "Hi!!"
     * becomes "Hi!". Text that is empty after trimming is returned empty.
     */
    private fun formatContent(content: String): String {
        var processedContent = content
        if (processedContent.isNotEmpty()) {
            processedContent = processedContent.trim()
            if (!TextUtils.isEmpty(processedContent) && processedContent.contains("_")) {
                processedContent = processedContent.replace("_".toRegex(), "")
            }
            // 末尾不是字母或数字时去掉最后一个字符
            val lastChar = processedContent.lastOrNull() ?: return processedContent
            if (lastChar in 'a'..'z' ||
                lastChar in 'A'..'Z' ||
                lastChar in '0'..'9'
            ) {
                return processedContent
            }
            processedContent =
                processedContent.substring(0, processedContent.length - 1)
        }
        return processedContent
    }

    /**
     * Sets the default parameters for every evaluation. vadMaxSec is overridden by startEvaluate's
     * maxLength rule. The values of -1 are passed through to the client as given.
     */
    private fun generateParams(savePath: String): TalEvalParams {
        val params = TalEvalParams()
        params.vadMaxSec = 150f
        params.vadPauseSec = -1f
        params.vadStSilSec = -1f
        params.suffixPenalQuick = -1f
        params.highScoreThreshold = 80f
        params.highStopLowThreshold = 30f
        params.enableQualityDetect = false
        params.serverType = TalServerType.SERVER_TYPE_NATIVE // 指定为本地离线模式
        params.languageType = TalLanguageType.LANG_TYPE_EN
        params.audioChanel = TalAudioChanel.CHANEL_SINGLE
        params.saveFilePath = generateFileName(savePath)
        LogUtil.d("DPEval", "Params:" + GsonUtil.getInstance().toJson(params))
        return params
    }

    /**
     * The timestamp makes each call produce a new name. For example, dir "/a" gives
     * "/a/ailab_app_<millis>.wav".
     */
    private fun generateFileName(savePath: String): String {
        return savePath + File.separator + "ailab_app_" + System.currentTimeMillis() + ".wav"
    }

    /**
     * Chooses the parser by CORE_TYPE. A core type other than the two handled here yields null,
     * which onAssessResults reports as failure -2.
     */
    private fun parserResult(result: String?): IEvalResult? {
        if (CORE_TYPE == "en.snt.score") {
            return parserResultSnt(result)
        }
        if (CORE_TYPE == "en.pred.score") {
            return paraseResultPred(result)
        }
        return null
    }

    /**
     * 句子评分结果解析 en.snt.score
     */
    private fun parserResultSnt(result: String?): IEvalResult? {
        // Any Gson or parsing exception is swallowed, and null is returned, which callers treat as
        // an unparseable result.
        var evalResult: TalVoiceAssessResultBean? = null
        try {
            evalResult = GsonUtil.GsonToBean<TalVoiceAssessResultBean>(
                result,
                TalVoiceAssessResultBean::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return evalResult
    }

    /**
     * 预测模式评分结果解析 en.pred.score
     */
    private fun paraseResultPred(result: String?): IEvalResult? {
        var evalResult: TalVoiceResultPredMode? = null
        try {
            evalResult = GsonUtil.GsonToBean<TalVoiceResultPredMode>(
                result,
                TalVoiceResultPredMode::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return evalResult
    }

    private val mTalEvaluatorListener = object : TalEvaluatorListener {
        override fun onAssessInitialLocalEngine() {
            Log.d("DPEval", "Tal onAssessInitialLocalEngine")
            setEvalStatus(true)
            mDPEvalCallback?.onEvalStart()
        }

        // A statistics record is written for every partial callback. Words and a total score are
        // forwarded only when errorCode is 1001, in two forms: with the extra param wrapper and as
        // a bare word list.
        override fun onAssessPartialResults(results: String?) {
            Log.d("DPEval", "Tal onAssessPartialResults results=$results")
            val evalResult = parserResult(results)
            val code = evalResult?.errorCode
            val msg = evalResult?.errorMsg
            val isSuccess = evalResult?.hasResult()
            StatisticsRecord("Tal语音评测SDK跟读打分错误 : result code = $code , message = $msg , hasResult = $isSuccess").write()

            if (evalResult != null && evalResult.errorCode == 1001) {
                val tempWords = mutableListOf<DPEvalWord>()
                val wordsList = evalResult.wordsList
                wordsList?.forEach { word ->
                    tempWords.add(DPEvalWord(word.word, word.score))
                }

                val partialResult = EvalPartialResult(tempWords)
                // The total score is truncated by toInt, so 87.9 becomes 87.
                partialResult.totalScore = evalResult.totalScore.toInt()
                mDPEvalCallback?.onEvalPartialResultsWithExtraParam(partialResult)
                mDPEvalCallback?.onEvalPartialResults(tempWords)
            }
        }

        override fun onVolumeUpdate(volume: Int) {
            Log.d("DPEval", "Tal onVolumeUpdate volume=$volume")
            mDPEvalCallback?.onVolumeChange(volume)
        }

        // The final result clears the evaluating flag and stops the recorder first, so it ends
        // custom recording even when the client finished on its own.
        override fun onAssessResults(results: String?) {
            StatisticsRecord("Tal语音评测结果: $results , filepath = " + TalAssessClient.getInstance().savePath).write()
            Log.e("DPEval", "Tal onAssessResults results=$results ， filepath = " + TalAssessClient.getInstance().savePath)
            setEvalStatus(false)
            mAudioRecorder?.stopRecord()
            val evalResult = parserResult(results)
            if (evalResult == null) {
                notifyFail(-2, "评测结果解析错误")
                StatisticsRecord("Tal语音评测SDK跟读打分错误: result is null").write()
                return
            }

            // Only codes 1000 and 1002 count as usable. Any other code is passed to notifyFail as
            // it stands.
            if (evalResult.errorCode != 1000 && evalResult.errorCode != 1002) {
                notifyFail(evalResult.errorCode, evalResult.errorMsg)
                StatisticsRecord("Tal语音评测SDK跟读打分错误: code: ${evalResult.errorCode}, msg: ${evalResult.errorMsg}").write()
                return
            }

            if (!evalResult.hasResult()) {
                notifyFail(-3, "评测结果数据为空")
                StatisticsRecord("Tal语音评测SDK跟读打分错误: data is null").write()
                return
            }

            val score = evalResult.totalScore.toInt()
            val filePath = TalAssessClient.getInstance().savePath
            Log.d("DPEval", "Tal onAssessResults score=${score}, filePath=${filePath}")
            // nextInt(6) returns 0 to 5, so after subtracting 2 the offset ranges from -2 to 3.
            val random: Int = Random.nextInt(6) - 2 // 生成 -2 到 3 之间的随机数
            Log.d("DPEval", "onAssessResults random=$random")
            // The adjusted score is clamped to the range 1 to 100. For example, 99 plus 3 gives
            // 102 and becomes 100, and 0 minus 2 gives -2 and becomes 1.
            val finalScore = (score + random).let {
                if (it <= 0) 1 else if (it > 100) 100 else it
            }
            Log.d("DPEval", "Tal onAssessResults score=${finalScore}, filePath=${filePath}")

            val extraParams = HashMap<String, Any>()
            // requestId
            if (evalResult is TalVoiceAssessResultBean) {
                extraParams["requestId"] = evalResult.requestId
            } else if (evalResult is TalVoiceResultPredMode) {
                extraParams["requestId"] = evalResult.requestId
            }

            // 低于10分时回传录音文件
            if (finalScore < 10) {
                File(filePath).let { LogExtraFilesHelper.addFile(it) }
            }

            // 解析音量数据
            try {
                // Any failure here, whether non-JSON text or a missing "data" object making
                // optJSONObject return null, is swallowed, and the map simply has no "volume" key.
                extraParams["volume"] = JSONObject(results).optJSONObject("data").opt("volume")
            } catch (e: Exception) {
            }

            // The success callback fires before the file size is logged, so a missing file does
            // not hold back delivery. Only the statistics message changes.
            mDPEvalCallback?.onEvalSuccess(finalScore, filePath, null, extraParams)
            try {
                val file = File(filePath)
                val fileSize = file.length()
                StatisticsRecord("Tal语音评测SDK跟读打分成功: 文件大小-$fileSize").write()
            } catch (e: Exception) {
                StatisticsRecord("Tal语音评测SDK跟读打分成功: 文件不存在$filePath,exception:${e.message}").write()
            }
            StatisticsRecord("Tal语音评测SDK跟读打分成功: score = $finalScore , random = $random, filePath = $filePath").write()
        }

        // Client errors follow the same order as the other failure paths: clear the flag, stop the
        // recorder, notify, then log and report the exception to crash reporting.
        override fun onAssessError(reasonCode: Int, reasonStr: String?) {
            Log.d("DPEval", "Tal onAssessError code=$reasonCode, msg=$reasonStr")
            setEvalStatus(false)
            mAudioRecorder?.stopRecord()
            notifyFail(reasonCode, reasonStr)
            DPEvalManager.dpEvalWriteLog("TAL onAssessError: code=$reasonCode, msg=$reasonStr");
            CrashReport.postCatchedException(Throwable("集团评测失败：code=$reasonCode, msg=$reasonStr"))
        }

        override fun onStopListening() {
            Log.d("DPEval", "Tal onStopListening")
            mDPEvalCallback?.onEvalStop()
        }

    }

    /**
     * Returned by startAuth and createLocalEngine only on failure. null from those functions means
     * success.
     */
    data class Result(val code: Int, val msg: String?)

    private var mStartTime = 0L

    /**
     * Failures are held so that onEvalFail arrives at least one second after startEvaluate. A
     * failure at 300 ms is delayed 700 ms, while one at 1500 ms is delivered at once. If
     * startEvaluate has never run, mStartTime is 0 and delivery is immediate.
     */
    private fun notifyFail(code: Int, msg: String?) {
        StatisticsRecord("Tal语音评测SDK跟读打分错误: code: $code, msg: $msg").write()
        val duration = System.currentTimeMillis() - mStartTime
        // 距开始评测不足1s时，延迟到满1s再回调失败
        if (duration < 1000) {
            talScope.launch {
                delay(1000 - duration)
                mDPEvalCallback?.onEvalFail(code, msg)
            }
        } else {
            mDPEvalCallback?.onEvalFail(code, msg)
        }
    }

    /**
     * Bridges the callback-based auth into a suspend function. The isActive check and the
     * try/catch keep a cancelled or already-resumed continuation from being resumed again.
     */
    private suspend fun startAuth(): Result? = suspendCancellableCoroutine { continuation ->
        val params = TalSdkParams(
            appId,
            appKey,
            accessId,
            accessKey
        )

        TalAuthClient.getInstance().startAuthPaas(params, object : TalAuthCallback {
            override fun onSuccess() {
                StatisticsRecord("Tal语音评测SDK授权成功").write()
                try {
                    if (continuation.isActive) {
                        continuation.resume(null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFail(code: Int, msg: String?) {
                StatisticsRecord("Tal语音评测SDK授权失败 code: $code, msg: $msg").write()
                CrashReport.postCatchedException(Throwable("集团评测授权失败: code=$code, msg=$msg"))
                try {
                    if (continuation.isActive) {
                        continuation.resume(Result(code, msg))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Resolves the model config path inside the app's model files, then bridges the client's
     * local-engine callback into a suspend result, guarding resume the same way as startAuth.
     */
    private suspend fun createLocalEngine(context: Context): Result? = suspendCancellableCoroutine { continuation ->
        val cfgPath = TalAssessFileUtils.getAssessModelPath(
            context,
            "models/offline_v2.10.2.en.native",
            "cfg_en.json"
        )

        TalAssessClient.getInstance().createLocalEngine(
            cfgPath,
            TalLanguageType.LANG_TYPE_EN,
            object : TalInitLocalCallback {
                override fun onSuccess() {
                    StatisticsRecord("Tal语音评测SDK加载离线模型成功").write()
                    try {
                        if (continuation.isActive) {
                            continuation.resume(null)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFail(code: Int, msg: String?) {
                    StatisticsRecord("Tal语音评测SDK加载离线模型失败 code: $code, msg: $msg").write()
                    CrashReport.postCatchedException(Throwable("集团评测加载离线模型失败：code=$code, msg=$msg"))
                    try {
                        if (continuation.isActive) {
                            continuation.resume(Result(code, msg))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        )
    }
}

/*
 * Adapts the Tencent spoken-evaluation SDK to the app's BaseDPEval contract. startEvaluate builds
 * a TAIConfig from fixed API parameters plus the optional EvalConfig, replaces any earlier
 * controller and starts recording with two listeners. The state listener follows the recording and
 * writes raw audio to a PCM file through a single-thread executor. The TAI listener turns each
 * server JSON message into an intermediate EvalResultBean for the DPEvalCallback. When recording
 * stops, the stored final message is parsed on the executor after the PCM file is turned into WAV,
 * unless cancelEvaluate ran first. configEval and setDPEvalCallback only take effect for
 * evaluations started after they are called.
 */
package com.sylanix.businesslib.eval.impl.tencent

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.sylanix.businesslib.eval.api.BaseDPEval
import com.sylanix.businesslib.eval.api.EvalConfig
import com.sylanix.businesslib.eval.bean.EvalExtraParams
import com.sylanix.businesslib.eval.bean.EvalResultBean
import com.sylanix.businesslib.eval.bean.WordResult
import com.sylanix.businesslib.eval.callback.DPEvalCallback
import com.sylanix.businesslib.eval.callback.DPEvalInitCallback
import com.sylanix.businesslib.eval.constants.SdkType
import com.sylanix.businesslib.eval.file_evaluation.EvalType
import com.sylanix.businesslib.eval.impl.tencent.entity.TencentEvalResult
import com.sylanix.lib_common.utils.GsonUtil
import com.tencent.aai.audio.utils.WavCache
import com.tencent.cloud.soe.TAIOralController
import com.tencent.cloud.soe.audio.data.TAIDataSource
import com.tencent.cloud.soe.entity.ClientException
import com.tencent.cloud.soe.entity.OralEvaluationRequest
import com.tencent.cloud.soe.entity.ServerException
import com.tencent.cloud.soe.entity.TAIConfig
import com.tencent.cloud.soe.listener.OralEvaluationStateListener
import com.tencent.cloud.soe.listener.TAIListener

import java.io.DataOutputStream
import java.util.TreeMap
import java.util.concurrent.Executors

/**
 * 腾讯口语评测实现类
 * @param context
 */
class TAIOralEval(context: Context): BaseDPEval(context) {
    private val TAG = "TencentEval"
    private val appId = "0"
    private val secretId = "YOUR_SECRET_ID"
    private val secretKey = "YOUR_SECRET_KEY"
    private val token = ""
    /**
     * Set by startEvaluate and shared by the PCM and WAV files of the current evaluation.
     */
    private var fileDir = ""
    /**
     * Renewed on every start with a millisecond timestamp, so the .pcm and .wav files of one run
     * share a base name and do not overwrite an earlier run's files.
     */
    private var fileName = ""
    /**
     * Holds the JSON from onFinish. It is cleared when recording starts and read by onStopRecord,
     * so the final result only reflects an onFinish that arrived before the stop.
     */
    private var resultMsg = ""
    private var dpCbk: DPEvalCallback? = null
    private var taiOralController: TAIOralController? = null
    /**
     * Opened in onStartRecord. Queued tasks capture the current instance, so a later replacement
     * does not redirect writes that are already queued.
     */
    private var optStream: DataOutputStream? = null
    /**
     * One worker thread runs PCM writes, the stream close and the WAV conversion in the order they
     * were queued.
     */
    private var executorService = Executors.newSingleThreadExecutor()
    /**
     * Chooses between onEvalCancel and onFinalData when recording stops; reset on each start.
     */
    private var isCancel = false
    /**
     * Decides whether prepareSliceData merges cached sentences or uses only the current message.
     */
    private var isFreeMode = false
    private var cfg: EvalConfig? = null
    private val evalSliceMap = TreeMap<Int, TencentEvalResult.ResultDTO>() //自由说模式下按句子id缓存的分段结果

    /**
     * Reports success at once without reading the config or creating a controller, so
     * isInitSuccess stays false until the first evaluation starts.
     */
    override fun init(config: HashMap<String, String>?, callback: DPEvalInitCallback?) {
        callback?.onSuccess()
    }

    /**
     * Only content and dir are used here; maxLength, isPhonics, isCustomRecord and extraParam are
     * not read.
     */
    override fun startEvaluate(content: String, dir: String, maxLength: Float, isPhonics: Boolean,isCustomRecord: Boolean, extraParam: EvalExtraParams?) {
        fileDir = dir
        startTencentEval(content)
    }

    override fun configEval(evalConfig: EvalConfig) {
        cfg = evalConfig
    }

    private fun getPcmFileName(): String {
        return "$fileName.pcm"
    }

    private fun getWavFileName(): String {
        return "$fileName.wav"
    }

    private fun startTencentEval(content: String) {
        fileName = "tencent_eval_" + System.currentTimeMillis()
        // An empty reference text selects mode 3, which this class treats as free mode; any other
        // text selects mode 2.
        val evalMode = if (TextUtils.isEmpty(content)) 3 else 2
        isFreeMode = evalMode == 3
        val paramsMap: MutableMap<String, Any> = TreeMap()
        paramsMap["server_engine_type"] = "16k_en"
        paramsMap["eval_mode"] = evalMode
        paramsMap["text_mode"] = 0
        // Without a config the coefficient is 1; the value is sent as a string.
        val scoreCoeff = cfg?.scoreCoeff ?: 1
        paramsMap["score_coeff"] = scoreCoeff.toString()
        paramsMap["sentence_info_enabled"] = 1
        paramsMap["voice_format"] = 0
        paramsMap["ref_text"] = content
        paramsMap["keyword"] = ""

        val builder = TAIConfig.Builder()
            .appID(if (TextUtils.isEmpty(appId)) 0 else appId.toInt())
            .secretID(secretId)
            .secretKey(secretKey)
            .token(token)
            .apiParams(paramsMap)
            .enableVAD(true)
            .vadInterval(0)
            .vadDBThreshold(20)
            .stopOnVadDetected(false)
            .dataSource(TAIDataSource(true))// 是否使用内置的录音机

        // Only the config values that are non-null replace the defaults set on the builder above.
        cfg?.let {
            // 连接超时
            it.connectTimeout?.let { time ->
                builder.connectTimeout(time)
            }
            // vad间隔
            it.vadInterval?.let { vadInterval ->
                builder.vadInterval(vadInterval.toLong())
            }
            // vad db的音量阈值
            it.vadVolume?.let { vadVolume ->
                builder.vadDBThreshold(vadVolume)
            }
            // Stopping on VAD is turned on only for a positive interval: 800 gives true, while
            // null or 0 gives false.
            builder.stopOnVadDetected((it.vadInterval ?: 0) > 0)
        }
        isCancel = false
        // destroy shuts the executor down, so a start after destroy needs a fresh one.
        if (executorService.isShutdown) {
            executorService = Executors.newSingleThreadExecutor()
        }
        //备份一份callback，释放旧的Controller之后再重新赋值
        val callback = dpCbk
        // While the old controller is released, any listener callback it fires finds no callback
        // to notify, so the caller hears nothing from the discarded session.
        dpCbk = null
        taiOralController?.release()
        dpCbk = callback
        // Controller初始化
        taiOralController = TAIOralController(builder.build())
        // Keeps free-mode merging from mixing in sentences from the previous session.
        evalSliceMap.clear()
        taiOralController?.startOralEvaluation(taiListener, stateListener)
    }
    //解析最终评测结果
    private fun prepareFinalResult(msg: String?): EvalResultBean {
        val finalResult = GsonUtil.GsonToBean(msg, TencentEvalResult::class.java)
        val evalResultBean = EvalResultBean()
        val resultDTO = finalResult?.result
        if (resultDTO != null) {
            val content = StringBuilder()
            // toInt truncates, so a suggested score of 72.9 becomes 72.
            evalResultBean.score = (resultDTO.suggestedScore ?: 0.0).toInt() //总分
            evalResultBean.pronAccuracy = (resultDTO.pronAccuracy ?: 0.0).toInt() //总准确度
            // Fluency is scaled by 100 and truncated: 0.876 becomes 87.
            evalResultBean.pronFluency = ((resultDTO.pronFluency ?: 0.0) * 100).toInt() //总流利度
            val wordResultList: MutableList<WordResult> = ArrayList()
            val wordsDTOList = resultDTO.words ?: emptyList()
            var index = 0
            for (words in wordsDTOList) {
                val wordResult = WordResult()
                wordResult.word = words.word ?: "" //单个单词 原文
                wordResult.pronAccuracy = (words.pronAccuracy ?: 0.0).toInt() //该单词发音准度
                wordResult.pronFluency = ((words.pronFluency ?: 0.0) * 100).toInt() //该单词流利度
                wordResultList.add(wordResult)
                if (!TextUtils.isEmpty(words.word)) {
                    content.append(words.word.toString())
                    if (index < wordsDTOList.size - 1) {
                        content.append(" ")
                    }
                }
                index++
            }
            evalResultBean.sentenceId = resultDTO.sentenceId // 句子id
            evalResultBean.evalContent = content.toString() // 语音内容
            evalResultBean.wordResultList = wordResultList
        }
        return evalResultBean
    }
    //解析分段评测结果
    private fun prepareSliceData(msg: String?): EvalResultBean {
        val finalResult = GsonUtil.GsonToBean(msg, TencentEvalResult::class.java)
        val evalResultBean = EvalResultBean()
        val resultDTO = finalResult?.result
        if (resultDTO != null) {
            val content = StringBuilder()
            evalResultBean.score = (resultDTO.suggestedScore ?: 0.0).toInt()
            evalResultBean.pronAccuracy = (resultDTO.pronAccuracy ?: 0.0).toInt()
            evalResultBean.pronFluency = ((resultDTO.pronFluency ?: 0.0) * 100).toInt()
            val wordResultList: MutableList<WordResult> = ArrayList()
            val wordsDTOList: MutableList<TencentEvalResult.ResultDTO.WordsDTO> = ArrayList()
            if (isFreeMode){ //自由说模式下非全量返回,所以按句子id对返回做一次合并
                // The TreeMap keeps one entry per sentence id, and a repeated id replaces the
                // earlier partial result. If ids 1, 0, then an updated 1 arrive, the words come
                // out as sentence 0 followed by the newest sentence 1. A negative id is not
                // cached, so that message adds no words of its own.
                if (resultDTO.sentenceId >= 0) evalSliceMap[resultDTO.sentenceId] = resultDTO
                for ((_, value) in evalSliceMap) {
                    wordsDTOList.addAll(value.words ?: emptyList())
                }
            }else{
                wordsDTOList.addAll(resultDTO.words ?: emptyList())
            }
            var index = 0
            for (words in wordsDTOList) {
                val wordResult = WordResult()
                wordResult.word = words.word ?: ""
                wordResult.pronAccuracy = (words.pronAccuracy ?: 0.0).toInt()
                wordResult.pronFluency = ((words.pronFluency ?: 0.0) * 100).toInt()
                wordResultList.add(wordResult)
                if (!TextUtils.isEmpty(words.word)) {
                    content.append(words.word.toString())
                    if (index < wordsDTOList.size - 1) {
                        content.append(" ")
                    }
                }
                index++
            }
            // In free mode the id is that of the latest message, while the words cover every
            // cached sentence.
            evalResultBean.sentenceId = resultDTO.sentenceId
            evalResultBean.evalContent = content.toString()
            evalResultBean.wordResultList = wordResultList
        }
        return evalResultBean
    }
    
    private fun onSliceData(msg: String?) {
        // Each intermediate result goes to the callback with an empty evalId and without the final
        // flag.
        val evalResultBean = prepareSliceData(msg ?: "")
        evalResultBean.evalType = EvalType.TYPE_TENCENT
        evalResultBean.evalId = ""
        Log.d(TAG, "$TAG   <<onSliceData>>  sentencId:${evalResultBean.sentenceId} sentence:${evalResultBean.evalContent}")
        dpCbk?.onEvalResult(evalResultBean)
    }

    private fun onFinalData(msg: String?) {
        // The path and PCM file name are computed before the task is queued, so a new
        // startEvaluate cannot change them before the task runs.
        val audioFilePath = "$fileDir/${getWavFileName()}"
        val pcmDir = fileDir
        val pcmFileName = getPcmFileName()
        // Because the executor has one thread, this runs after every PCM write and the stream
        // close that onStopRecord queued earlier.
        executorService.execute {
            try{
                // Any Throwable from the conversion is caught, so the result is still delivered
                // with the same WAV path.
                WavCache.makePCMFileToWAVFile(pcmDir, pcmFileName)
            }catch (e: Throwable){ }

            val evalResultBean = prepareFinalResult(msg ?: "")
            evalResultBean.isFinalResult = true
            evalResultBean.audioWavPath = audioFilePath
            evalResultBean.evalId = "" // 成果id
            evalResultBean.evalType = EvalType.TYPE_TENCENT
            Log.d(TAG, "$TAG   <<onFinalData>> filePath $audioFilePath sentencId:${evalResultBean.sentenceId} sentence:${evalResultBean.evalContent}")
            dpCbk?.onEvalResult(evalResultBean)
        }
    }

    override fun setDPEvalCallback(callback: DPEvalCallback?) {
        dpCbk = callback
    }

    override fun stopEvaluate() {
        // Stops recording, which leads to onStopRecord and then the final result.
        taiOralController?.stopOralEvaluation()
    }

    override fun cancelEvaluate() {
        // Must be set before the controller call so that onStopRecord takes the cancel branch.
        isCancel = true
        taiOralController?.cancelOralEvaluation()
    }

    override fun destroy() {
        // Since the controller becomes null, isInitSuccess reports false until the next start.
        // shutdown lets tasks already queued finish.
        taiOralController?.release()
        taiOralController = null
        executorService.shutdown()
    }

    override fun getType(): String {
        return SdkType.TAIORAL.type
    }

    override fun isInitSuccess(): Boolean {
        return taiOralController != null
    }

    override fun isEvaluating(): Boolean {
        return getEvalStatus()
    }

    private val stateListener = object : OralEvaluationStateListener {
        override fun onStartRecord(request: OralEvaluationRequest?) {
            // Marks the evaluation as running for isEvaluating.
            setEvalStatus(true)
            resultMsg = ""
            dpCbk?.onEvalStart()// 开始录音 ，需要调整UI状态
            // Uses the file name chosen in startTencentEval, so a new start is needed before each
            // recording.
            optStream = WavCache.creatPmcFileByPath(fileDir, getPcmFileName())
            Log.d(TAG, "$TAG onStartRecord ")
        }

        override fun onStopRecord(request: OralEvaluationRequest?) {
            setEvalStatus(false)
            val stream = optStream
            // The close is queued behind all pending writes, so it runs only after they finish.
            executorService.execute { WavCache.closeDataOutputStream(stream) }
            dpCbk?.onEvalStop() // 停止录音 ，需要调整UI状态
            // A cancelled run delivers onEvalCancel and never reaches onFinalData, so no WAV file
            // is produced.
            if (isCancel) {
                dpCbk?.onEvalCancel() // 取消评测（不需要最终数据），结果放弃（不保存）
            } else {
                onFinalData(resultMsg) // 录音流结束，UI等待最终的评测结果
            }
            Log.d(TAG, "$TAG stateListener onStopRecord")
        }

        override fun onAudioData(
            audioData: ShortArray?,
            readBufferLength: Int
        ) {
            val stream = optStream
            // The stream is captured now, so the write targets this recording's file even if it
            // runs later.
            executorService.execute { WavCache.savePcmData(stream, audioData,readBufferLength) }
            Log.d(TAG,TAG + " stateListener onAudioData bufferSize:" + readBufferLength)
        }
    }//录音状态的回调监听

    private val taiListener = object : TAIListener {
        /**
         * 实时返回录音音量大小，开始回调后会不断调用
         *
         * @param volumeDb 音量大小
         */
        override fun onVolumeDb(volumeDb: Float) {
            Log.d(TAG,"$TAG taiListener  <<onVolumeDb>>")
            dpCbk?.onVolumeChange(volumeDb.toInt()) // 音频音量大小回调
        }

        /**
         * 评测服务端返回JSON
         *
         * @param msg 返回的JSON数据
         */
        override fun onMessage(msg: String?) {
            Log.d(TAG,"$TAG taiListener onMessage $msg")
            onSliceData(msg)
        }

        /**
         * 评测完成后的最终JSON
         *
         * @param msg 返回的最终JSON数据
         */
        override fun onFinish(msg: String?) {
            // Stored for onStopRecord and also delivered right away as an intermediate result.
            resultMsg = msg ?: ""
            Log.d(TAG,"$TAG taiListener  <<onFinish>> $msg")
            onSliceData(msg)
        }

        /**
         * 评测出错回调
         *
         * @param request
         * @param clientException
         * @param serverException
         * @param response
         */
        override fun onError(
            request: OralEvaluationRequest?,
            clientException: ClientException?,
            serverException: ServerException?,
            response: String?
        ) {
            Log.d(TAG,"$TAG taiListener  <<onError>>")
            // Server errors carry no code here, so -1000 is reported unless a client exception
            // supplies one. The message falls back from the client exception to the server
            // exception text, then to a fixed string.
            val code = clientException?.code ?: -1000
            val message = clientException?.message ?: serverException?.toString() ?: "评测出错"
            dpCbk?.onEvalFail(code,message)// 评测出错，评测进入下一轮，需要调整UI状态
        }

        /**
         * vad 检查当前是否没有说话了
         */
        override fun onVad() {
            Log.d(TAG,"$TAG taiListener onVad")
        }
    }//实时数据对接
}

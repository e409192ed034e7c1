/*
 * Wraps the shared DPEvalManager evaluation engine for a view model. Construction creates the
 * engine if none exists and registers this model's callback object with the manager. doEvaluate
 * starts recording and evaluating a text, stopEvaluate ends recording, and the callback hands
 * scores, partial words or errors to the EvaluateListener given to doEvaluate. Every assignment to
 * _isRecording is mirrored into a LiveData. loadingLiveData carries a show flag plus an optional
 * message for a waiting indicator.
 */
package com.sylanix.ktx.base

import androidx.lifecycle.LiveData
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.businesslib.eval.DPEvalManager
import com.sylanix.businesslib.eval.api.IDPEval
import com.sylanix.businesslib.eval.bean.DPEvalWord
import com.sylanix.businesslib.eval.callback.DefaultDPEvalCallback
import com.sylanix.businesslib.eval.constants.SdkType
import com.sylanix.ktx.livedata.event.EventLiveData
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.lib_common.data.network.exception.ApiException
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.FileUtils
import kotlin.math.abs

/**
 * 评测
 */
abstract class BaseEvalViewModel<R:BaseRepository> : BaseViewModel<R>() {

    //评测start_time
    protected var start_time = 0L
    //评测耗时
    var cost_time = 0L
    //是否在录音
    var _isRecording = false
    set(value) {
        // The setter uses setValue, which LiveData requires to be called on the main thread.
        field = value
        _isRecordingLiveData.value = value
    }

    //评测SDK
    var mDPEval: IDPEval? = null
    protected var _evaluateListener: EvaluateListener? = null

    private val _isRecordingLiveData: EventLiveData<Boolean> = EventLiveData()
    val isRecordingLiveData: LiveData<Boolean> = _isRecordingLiveData

    val loadingLiveData: EventLiveData<Pair<Boolean, String?>> = EventLiveData()

    /**
     * Upper bound for cost_time: 10 * 60 * 1000 ms, that is ten minutes.
     */
    private val maxCostTime = 10 * 60 * 1000L

    /**
     * 初始化评分器
     */
    fun initEval() {
        if (null == DPEvalManager.getDPEval()) {
            DPEvalManager.create()
        }
        mDPEval = DPEvalManager.getDPEval()
        setDPEvalCallback()
    }

    fun setDPEvalCallback() {
        DPEvalManager.setDPEvalCallback(mDefaultDPEvalCallback)
    }

    /**
     * 执行评测
     */
    fun doEvaluate(text: String, listener: EvaluateListener): Boolean {
       // With no engine, false is returned and the listener is never stored or called.
       if (DPEvalManager.getDPEval() == null) {
           return false
       }
        // A running evaluation is cancelled first, without scoring, so only one runs at a time.
        if (DPEvalManager.getDPEval() != null &&
            DPEvalManager.isEvaluating()) {
            DPEvalManager.cancelEvaluate()
        }
        // The listener is replaced before starting, so the new run reports to the new caller.
        _evaluateListener = listener
        _isRecording = true
        // Reference point from which both callbacks compute cost_time.
        start_time = System.currentTimeMillis()
        DPEvalManager.startEvaluate(text, FileUtils.getRecAudioSavePath(AppContext.get()))
        return true
    }

    /**
     * 手动停止录音
      */
    fun stopEvaluate() {
        if (DPEvalManager.isEvaluating()) {
            var stopRecord = StatisticsRecord("sentence stop record")
            stopRecord.write()
            DPEvalManager.stopEvaluate()
            // Only for the IFLYTEK SDK type is a waiting indicator posted; the success or fail
            // callback hides it again by posting false.
            if (SdkType.IFLYTEK.getType() == DPEvalManager.getType()) {
                loadingLiveData.postValue(Pair(true, "正在等待打分..."))
            }
        }
        _isRecording = false
    }

    fun destroyEvaluate() {
        DPEvalManager.destroy()
        _isRecording = false
    }

    //默认评测回调
    protected val mDefaultDPEvalCallback = object : DefaultDPEvalCallback() {

        override fun onEvalSuccess(score: Int, path: String, words: List<DPEvalWord>?, extra: Map<String, Any>?) {
            // The elapsed time is made absolute and capped at maxCostTime; for example, 700000 ms
            // becomes 600000.
            cost_time = abs(System.currentTimeMillis() - start_time)
            if (cost_time > maxCostTime) {
                cost_time = maxCostTime
            }
            loadingLiveData.postValue(Pair(false, null))
            // The score is converted to a string and paired with the audio path.
            _evaluateListener?.onEvaluateSuccess(Pair(score.toString(), path), words)
            _isRecording = false
        }

        override fun onEvalPartialResults(words: List<DPEvalWord>) {
            _evaluateListener?.onAssessPartialResults(words)
        }

        override fun onEvalFail(code: Int, msg: String?) {
            // Unlike on success, the time here is neither made absolute nor capped.
            cost_time = System.currentTimeMillis() - start_time
            loadingLiveData.postValue(Pair(false, null))
            _evaluateListener?.onEvaluateError(ApiException(code, msg))
            _isRecording = false
        }
    }

    /**
     * Because this block comes after the property initializers, mDefaultDPEvalCallback is already
     * built when initEval registers it.
     */
    init {
        initEval()
    }
}

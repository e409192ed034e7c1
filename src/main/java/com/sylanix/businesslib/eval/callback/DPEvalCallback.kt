package com.sylanix.businesslib.eval.callback

import com.sylanix.businesslib.eval.bean.DPEvalWord
import com.sylanix.businesslib.eval.bean.EvalPartialResult
import com.sylanix.businesslib.eval.bean.EvalResultBean

/**
 * 语音评测回调方法
 */
interface DPEvalCallback {

    /**
     * 评测 result for update progress view
     */
    fun onEvalResult(msg: EvalResultBean?)

    /**
     * eval success
     */
    fun onEvalSuccess(score: Int, path: String, words: List<DPEvalWord>?, extra: Map<String, Any>?)

    /**
     * record start
     */
    fun onEvalStart()

    /**
     * record stop
     */
    fun onEvalStop()

    /**
     * record cancel
     */
    fun onEvalCancel()

    /**
     * record fail
     * @param code fail code
     * @param msg fail message
     */
    fun onEvalFail(code: Int, msg: String?)

    /**
     * record sound volume change
     * @param volume volume level
     */
    fun onVolumeChange(volume: Int)

    /**
     * record partial result
     * use this instead of [onEvalPartialResults]
     */
    fun onEvalPartialResultsWithExtraParam(
        evalResult: EvalPartialResult
    )

    /**
     * record partial result
     * @param words evaluated words and scores
     */
    fun onEvalPartialResults(words: List<DPEvalWord>)
}

/*
 * Callbacks for one speech evaluation, each with an empty default body so implementers override
 * only what they need. The result pair holds the score and recording path, and errors arrive as
 * ApiException.
 */
package com.sylanix.library.uniform

import com.sylanix.businesslib.eval.bean.DPEvalWord
import com.sylanix.lib_common.data.network.exception.ApiException

import kotlin.Pair

/**
 * 评测回调
 */
interface EvaluateListener {
    // 评测开始的时候的准备回调
    fun evaluateStarted() {
    }

    // 评测等待阶段的状态信息
    fun evaluatingInfo(isShowInfo: Boolean, msg: String) {

    }

    // 评测中间结果
    fun onAssessPartialResults(results: List<DPEvalWord>?) {}

    /**
     * 本次语音评测已结束
     */
    fun onEvaluateSuccess(
        result: Pair<Int, String>,
        words: List<DPEvalWord>?,
        extra: Map<String, Any?>?,
    ) {
    }

    fun onEvaluateError(error: ApiException) {
    }

    /**
     * 录音结束
     */
    fun autoRecordFinish(){

    }
}

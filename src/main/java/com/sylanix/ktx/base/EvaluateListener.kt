/*
 * Callback for recording evaluation events; every method has an empty default body, so
 * implementers override only the events they need.
 */
package com.sylanix.ktx.base

import com.sylanix.businesslib.eval.bean.DPEvalWord
import com.sylanix.lib_common.data.network.exception.ApiException

interface EvaluateListener {
    //自动触发结束录音
    fun autoRecordFinish(){}

    //提供 增量逐步 评测结果
    fun onAssessPartialResults(results:List<DPEvalWord>?){

    }

    fun onEvaluateSuccess(result: Pair<String,String>, words: List<DPEvalWord>?){

    }
    fun onEvaluateError(error: ApiException){

    }
}

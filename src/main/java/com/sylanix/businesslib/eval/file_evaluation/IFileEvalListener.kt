package com.sylanix.businesslib.eval.file_evaluation

import com.sylanix.businesslib.eval.bean.EvalResultBean

/**
 * 对音频评测结果的回调
 */
interface IFileEvalListener {

    /**
     * 评测结果回调
     * @param msg 评测结果
     */
    fun onEvalResult(msg: EvalResultBean)

    /**
     * 评测失败回调
     * @param code 错误码
     * @param msg 错误信息
     * @param evalId 评测Id
     * @param evalType 评测类型
     */
    fun onEvalFail(code: Int, msg: String?, evalId: String, evalType: Int)
}

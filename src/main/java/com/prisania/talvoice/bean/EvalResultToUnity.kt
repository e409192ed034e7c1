package com.prisania.talvoice.bean

import com.sylanix.businesslib.eval.bean.WordResult

/**
 * 评测结果
 */
class EvalResultToUnity {
    //总分
    var totalScore = 0
    //发音准确度
    var pronAccuracy = 0
    //流利度
    var pronFluency = 0
    //完整度
    var pronCompletion = 0
    //词评测结果
    var wordEvalResultList: List<WordResult>? = null
    //评测文本
    var evalContent = ""
    //额外数据
    var dataExtra = ""
    //评测id
    var evalId = ""
    //评测类型
    var evalType = 0
    /**
     * Null unless a caller sets it; the transformer leaves it unset.
     */
    var error: String? = null
    var audioFilePath: String? = null

    //评测类型
    var type: Int = 0

    /**
     * False by default, so a result counts as partial until marked final.
     */
    var isFinalResult = false

    //回调类型
    var callbackType = 0
}

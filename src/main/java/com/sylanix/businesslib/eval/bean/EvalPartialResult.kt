/*
 * Decides whether a partial evaluation counts as finished. Reading isEvalDone runs the check each
 * time and, in debug builds only, logs the outcome, the total and each word's score.
 */
package com.sylanix.businesslib.eval.bean

import com.sylanix.businesslib.BuildConfig
import com.sylanix.businesslib.eval.DPEvalManager
import com.sylanix.lib_common.utils.LogUtil

/**
 * 评测本地结果类
 */
class EvalPartialResult(
    val wordList: List<DPEvalWord> //词语列表
) {

    //评测总分
    var totalScore: Int = 0

    val isEvalDone: Boolean
        get() = isEvalDoneInner().also {
            logInfo(it)
        }

    private fun isEvalDoneInner(): Boolean {
        // The total must be above 63: a total of 64 goes on to the per-word checks, while 63 fails
        // at once. An empty word list with a high enough total passes.
        if (totalScore > 63) {
            wordList.forEachIndexed { index, evalWord ->
                if (index == wordList.size - 1) {
                    // The last word must score above DPEvalManager.endScore, and every earlier
                    // word must score above 10.
                    if (evalWord.score <= DPEvalManager.endScore) {
                        return false
                    }
                } else {
                    if (evalWord.score <= 10) {
                        return false
                    }
                }
            }
            return true
        }
        return false
    }

    private fun logInfo(evalDone: Boolean) {
        if (BuildConfig.DEBUG) {
            val sb = StringBuilder()
            sb.append("EvalPartialResult: ").append("evalDone:$evalDone,").append("totalScore:$totalScore").append("{")
            wordList.forEach { evalWord -> sb.append("${evalWord.word}:${evalWord.score}, ") }
            sb.append("}")
            LogUtil.d(sb.toString())
        }
    }
}

/*
 * Sends a recorded sentence to the YouDao file evaluation manager and copies the result into an
 * AICorrectionResultBean. The bean goes to evalCallBack as (true, bean) on success, or (false,
 * null) on failure. evalCallBack must be set before the evaluation answers, because a null
 * callback drops the outcome.
 */
package com.sylanix.library.mvp.bookstudy.util

import com.sylanix.businesslib.eval.bean.EvalResultBean
import com.sylanix.businesslib.eval.file_evaluation.IFileEvalListener
import com.sylanix.businesslib.eval.file_evaluation.YouDaoAICollectionEvalManager
import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.library.mvp.bookstudy.bean.AICorrectionResultBean

class AICorrectionRequestUtil {

    /**
     * 有道评测
     */
    fun requestYouDaoEval(sentence: String, absoluteVoicePath: String, evalId: String) {
        // Newlines become spaces so a multi-line sentence is evaluated as one line; for example,
        // "Hi\nthere" becomes "Hi there".
        val realContent = sentence.replace("\n", " ")

        YouDaoAICollectionEvalManager.doEvaluation(realContent, absoluteVoicePath, evalId, object : IFileEvalListener {
            override fun onEvalResult(msg: EvalResultBean) {
                LogUtil.e("AICorrectionUtil:"+ GsonUtil.GsonString(msg))
                msg?.let {
                    // Only these five fields reach the caller, and score is stored under the name
                    // ydScore.
                    val aiCorrectionResultBean = AICorrectionResultBean()
                    aiCorrectionResultBean.wordResultList = it.wordResultList
                    aiCorrectionResultBean.audioWavPath = it.audioWavPath
                    aiCorrectionResultBean.evalContent = it.evalContent
                    aiCorrectionResultBean.evalId = it.evalId
                    aiCorrectionResultBean.ydScore = it.score

                    evalCallBack?.invoke(true, aiCorrectionResultBean)
                }
            }

            override fun onEvalFail(code: Int, msg: String?, evalId: String, evalType: Int) {
                // The failure code, message, id and type are dropped, so callers only learn that
                // the evaluation failed.
                evalCallBack?.invoke(false, null)
            }
        })
    }

    /**
     * Read when the result arrives, not when the request starts, so a callback set or replaced
     * after requestYouDaoEval still receives it.
     */
    var evalCallBack:  ((Boolean, AICorrectionResultBean?) -> Unit)? = null

}

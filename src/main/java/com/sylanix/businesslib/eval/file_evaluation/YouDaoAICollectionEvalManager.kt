/*
 * Same delegation as the general file evaluator, but every call goes to one lazily created
 * YoudaoAiCorrectionFileEval, shared by all callers of this singleton.
 */
package com.sylanix.businesslib.eval.file_evaluation

import com.sylanix.businesslib.eval.file_evaluation.youdao.YoudaoAiCorrectionFileEval

object YouDaoAICollectionEvalManager : IFileEval {
    private val youdaoImpl by lazy {
        YoudaoAiCorrectionFileEval()
    }

    override fun getEvalType(): Int = youdaoImpl.getEvalType()

    override fun doEvaluation(
        sentence: String,
        audioPath: String,
        evalId: String,
        listener: IFileEvalListener
    ) {
        youdaoImpl.doEvaluation(sentence, audioPath, evalId, listener)
    }
}

/*
 * Entry point for evaluating an audio file. Both methods delegate to one YoudaoFileEval, which is
 * created lazily on first use and reused for every later call.
 */
package com.sylanix.businesslib.eval.file_evaluation

import com.sylanix.businesslib.eval.file_evaluation.youdao.YoudaoFileEval

object FileEvalManager : IFileEval {
    private val youdaoImpl by lazy {
        YoudaoFileEval()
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

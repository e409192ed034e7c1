package com.sylanix.businesslib.eval.file_evaluation

/**
 * 对媒体文件进行评测
 */
interface IFileEval {
    /**
     * 评测类型
     */
    /** One of the EvalType codes. */
    fun getEvalType(): Int

    /**
     * 对媒体文件进行评测
     * @param sentence 评测句子
     * @param audioPath 评测音频
     * @param evalId 评测Id
     * @param listener 评测回调
     */
    fun doEvaluation(
        sentence: String,
        audioPath: String,
        evalId: String,
        listener: IFileEvalListener
    )
}

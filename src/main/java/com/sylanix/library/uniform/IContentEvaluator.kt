package com.sylanix.library.uniform

/**
 * stopEvaluate stops only recording and lets scoring go on; cancelEvaluate aborts the evaluation.
 */
interface IContentEvaluator {

    /**
     * 执行评测
     * @param content 文本
     * @param listener 评测监听器
     * @param isAutoRecord 是否开启主动录音,开启录音检测
     */
    fun doEvaluate(content: String, listener: EvaluateListener, isAutoRecord: Boolean)

    /**
     * 停止录音,但是评测继续进行
     */
    fun stopEvaluate()

    /**
     * 终止评测
     */
    fun cancelEvaluate()
}

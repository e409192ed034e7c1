/*
 * Contract for an evaluation engine. It is set up with init, given an optional config map and
 * callback. startEvaluate takes the content, a recording directory and a maximum length, and
 * stopEvaluate or cancelEvaluate ends it. destroy finishes the engine. The companion constants are
 * the four initialization states, 0 to 3, that BaseDPEval stores and checkInitStatus tests.
 */
package com.sylanix.businesslib.eval.api

import com.sylanix.businesslib.eval.bean.EvalExtraParams
import com.sylanix.businesslib.eval.callback.DPEvalCallback
import com.sylanix.businesslib.eval.callback.DPEvalInitCallback

import java.util.HashMap

interface IDPEval {
    companion object {
        //引擎初始化状态：未初始化
        const val INIT_IDLE: Int = 0
        //引擎初始化状态：正在初始化
        const val INIT_LOADING: Int = 1
        //引擎初始化状态：初始化成功
        const val INIT_SUCCESS: Int = 2
        //引擎初始化状态：初始化失败
        const val INIT_FAIL: Int = 3
    }

    /**
     * 获测评类型
     */
    fun getType(): String

    /**
     * Both parameters default to null, so callers may invoke init() with neither.
     */
    fun init(config: HashMap<String, String>? = null, callback: DPEvalInitCallback? = null)

    /**
     * 引擎是否初始化成功
     */
    fun isInitSuccess(): Boolean

    /**
     * The parameter is nullable, so callers may pass null here.
     */
    fun setDPEvalCallback(callback: DPEvalCallback?)

    /**
     *  开始测评
     *  @param content 评测内容
     *  @param dir 评测录音文件保存路径
     *  @param maxLength 录音最长时间
     */
    fun startEvaluate(
        content: String,
        dir: String,
        maxLength: Float,
        isPhonics: Boolean,
        isCustomRecord: Boolean = false,
        extraParam: EvalExtraParams? = null
    )



    fun stopEvaluate()

    /**
     * 取消测评
     */
    fun cancelEvaluate()

    /**
     * 获取当前测评状态，true：正在测评 false：未测评或测评结束
     */
    fun isEvaluating() : Boolean

    /**
     * 销毁
     */
    fun destroy()

    /**
     * 配置评测参数
     */
    fun configEval(evalConfig: EvalConfig)


    /**
     * 获取测评的额外参数
     */
    fun getEvalExtraParams(): EvalExtraParams?

}

/*
 * Shared base for IDPEval engines that stores the engine's initialization status and an evaluating
 * flag, reachable by subclasses only through protected getters and setters. Subclasses set the
 * status using the IDPEval INIT_ constants. checkInitStatus then logs why the engine is not ready
 * and returns true for any other status. configEval does nothing by default.
 */
package com.sylanix.businesslib.eval.api

import android.content.Context
import android.util.Log

import com.sylanix.businesslib.eval.bean.EvalExtraParams

abstract class BaseDPEval(val context: Context) : IDPEval {
    private var engineStatus: Int = IDPEval.INIT_IDLE
    private var evalStatus: Boolean = false

    protected fun getEngineStatus(): Int = engineStatus
    protected fun setEngineStatus(status: Int) { engineStatus = status }
    protected fun getEvalStatus(): Boolean = evalStatus
    protected fun setEvalStatus(status: Boolean) { evalStatus = status }
    /**
     * This is null until a subclass assigns it, and getEvalExtraParams returns it as it stands.
     */
    protected var extraParams: EvalExtraParams? = null

    override fun getEvalExtraParams(): EvalExtraParams? {
        return extraParams
    }

    /**
     * Subclasses override this to apply the EvalConfig fields; the base ignores them.
     */
    override fun configEval(evalConfig: EvalConfig) {
        // nothing to do
    }

    protected fun checkInitStatus(): Boolean {
        // Example: INIT_LOADING logs the loading message and returns false, while INIT_SUCCESS or
        // an unlisted value such as 7 reaches else and returns true.
        when (engineStatus) {
            IDPEval.INIT_IDLE -> Log.d("DPEval", "${getType()} checkInitStatus 未初始化")
            IDPEval.INIT_LOADING -> Log.d("DPEval", "${getType()} checkInitStatus 正在初始化")
            IDPEval.INIT_FAIL -> Log.d("DPEval", "${getType()} checkInitStatus 初始化失败")
            else -> return true
        }
        return false
    }

}

/*
 * Reports the initialization outcome: either onSuccess, or onFail with a code and an optional
 * message.
 */
package com.sylanix.businesslib.eval.callback

interface DPEvalInitCallback {
    fun onSuccess()
    fun onFail(code: Int, msg: String?)
}

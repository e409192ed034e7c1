/*
 * Payment result callback; every onFail detail defaults to an empty string when omitted.
 */
package com.sylanix.businesslib.arouter.lenovo

interface LenovoPayCallback {
    fun onSuccess()
    fun onFail(signValue: String="", resultInfo: String="",msg:String="")
}

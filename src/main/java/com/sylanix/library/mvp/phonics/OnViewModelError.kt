/*
 * Callback through which a view model passes an error code and an optional message.
 */
package com.sylanix.library.mvp.phonics

interface OnViewModelError {
    /**
     * viewModel 错误提示
     */
    fun onError(code:Int,message:String?)
}

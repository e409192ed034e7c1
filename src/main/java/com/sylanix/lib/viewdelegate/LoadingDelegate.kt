/*
 * Contract for showing, hiding and releasing a loading dialog.
 */
package com.sylanix.lib.viewdelegate

interface LoadingDelegate {
    fun showLoadingDialog(text: String)
    fun showLoadingDialog(text: String, canTouch: Boolean)
    fun hideLoadingDialog()
    fun onDestroy()
}

/*
 * Implements LoadingDelegate with one lazily created LoadingDialog per instance. The dialog is
 * reused across show calls and dropped in onDestroy, so a later show builds a fresh one.
 */
package com.sylanix.lib.viewdelegate

import androidx.appcompat.app.AppCompatActivity

import com.sylanix.lib.widget.LoadingDialog

class LoadingDialogDelegateIMPL(private val activity: AppCompatActivity): LoadingDelegate {
    private var mLoadingDialog: LoadingDialog? = null

    /**
     * The single-argument form always makes the dialog non-cancelable.
     */
    override fun showLoadingDialog(text: String) {
        getLoadingDialog()
        mLoadingDialog?.setTitle(text)
        mLoadingDialog?.show()
        mLoadingDialog?.setCancelable(false)
    }

    override fun showLoadingDialog(text: String, canTouch: Boolean) {
        getLoadingDialog()
        mLoadingDialog?.setTitle(text)
        mLoadingDialog?.show()
        mLoadingDialog?.setCancelable(canTouch)
    }

    override fun hideLoadingDialog() {
        mLoadingDialog?.dismiss()
    }

    override fun onDestroy() {
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
    }

    /**
     * Creates the dialog only when none exists, so repeated shows reuse it.
     */
    private fun getLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = activity.let {
                LoadingDialog(it)
            }
        }
    }
}

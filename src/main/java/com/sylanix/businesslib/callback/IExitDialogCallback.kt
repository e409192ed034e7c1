/*
 * Lets a caller report whether the exit dialog is showing.
 */
package com.sylanix.businesslib.callback

/*=============================
 *@desc 退出弹窗的回调
 ===============================*/

interface IExitDialogCallback {
    fun showExitDialog(showing: Boolean)
}

/*
 * Lifecycle hooks that ActiveDialogV2 calls; every method does nothing by default.
 */
package com.sylanix.businesslib.dialog.activedialog

interface ActivePopCallBack {

    fun onAudioPlay() {}

    fun onPopDismiss() {}

    fun onPopShow() {}

    /**
     * 弹框结束
     */
    fun popFinish() {}
}

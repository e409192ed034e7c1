/*
 * Shows a confirm dialog whose single button uploads logs through LogReportManager.reportLog on an
 * IO coroutine and hands the string result back on the main thread. The dialog opens either
 * directly through showReportDialog or after ten clicks on a view wired with bindView.
 */
package com.sylanix.businesslib.logreport

import android.app.Activity
import android.content.Context
import android.view.View
import com.sylanix.businesslib.R
import com.sylanix.lib.widget.dialog.DialogV6
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object LogTrigger {
    var logType: Int = LogReportManager.TYPE_USER_UPLOAD
    /**
     * A single counter shared by every bound view, so clicks on different views all count toward
     * the same ten.
     */
    private var clickTime = 0

    // Shows the report dialog on the 10th click, then runs the callback stored in the view's tag
    fun bindView(view: View?, callback: Runnable? = null) {
        view?.setOnClickListener {
            if (++clickTime == 10) {
                it.context?.let { context ->
                    showReportLogDialog(context)
                    (it.tag as? Runnable)?.run()
                }
                clickTime = 0
            }
        }
        // The tag is set after the listener is attached but read at click time, so the callback
        // passed here is the one that runs.
        view?.tag = callback
    }

    fun showReportDialog(activity: Activity, callback: ((result: String) -> Unit)? = null) {
        showReportLogDialog(activity, callback)
    }

    private fun showReportLogDialog(
        ctx: Context,
        callback: ((result: String) -> Unit)? = null
    ) {
        val builder = DialogV6.Builder()
        builder.contentConfig = DialogV6.ContentConfig().apply {
            content = "是否上报日志"
        }
        val reportButton = DialogV6.ButtonConfig()
        reportButton.text = "上报"
        reportButton.backgroundResId = R.mipmap.dialogv6_yellow
        // logType is read when the button is clicked, so a change made after the dialog opened
        // still applies.
        reportButton.clickCallback = {
            CoroutineScope(Dispatchers.IO).launch {
                LogReportManager.reportLog(logType) {
                    CoroutineScope(Dispatchers.Main).launch {
                        callback?.invoke(it)
                    }
                }
            }
        }
        builder.buttons = arrayOf(reportButton).toList()
        builder.build(ctx).show()
    }
}

/*
 * Handles SSL errors from both the X5 and the platform WebView paths in the same way: each path
 * shows a dialog whose single button finishes the activity. Neither the handler nor the error
 * argument is used, so the dialog is the only response. The activity is held weakly, and once it
 * has been collected, no dialog appears.
 */
package com.garrora.live

import android.app.Activity
import com.sylanix.businesslib.R
import com.sylanix.lib.widget.dialog.DialogV6
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.xiaoe.shop.webcore.core.utils.XiaoEWebExtensions
import java.lang.ref.WeakReference

/**
 * 发生 SSL 错误时弹窗提示，确认后关闭页面
 */
class XiaoESslErrorCallback(activity: Activity):XiaoEWebExtensions.SslErrorCallback{
    /**
     * XiaoELiveActivity registers this callback on a shared XiaoEWebExtensions instance, so a weak
     * reference avoids keeping the closed activity reachable through it.
     */
    private val actReference: WeakReference<Activity>

    init {
        actReference = WeakReference(activity)
    }

    override fun onReceivedX5SslError(handler: SslErrorHandler?, error: SslError?) {
        showErrorDialog()
    }

    override fun onReceivedAndroidSslError(
        handler: android.webkit.SslErrorHandler?,
        error: android.net.http.SslError?
    ) {
        showErrorDialog()
    }

    private fun showErrorDialog() {
        val activity = actReference.get()
        // A null value means the activity is gone, and the error is then silently dropped.
        activity?.let {
            DialogV6.Builder().let {
                it.setContentConfig(DialogV6.ContentConfig().also {
                    it.content = "您的网络存在安全风险，已终止访问。请检查网络安全后重试。"
                })
                it.setTitleConfig(DialogV6.TitleConfig().also {
                    it.text = "网络不安全"
                })
                it.setButtons(listOf(DialogV6.ButtonConfig().also {
                    it.text = "我知道了"
                    it.setBackgroundResId(com.sylanix.businesslib.R.mipmap.dialogv6_yellow)
                    // Captures the activity from the outer let, so the button closes the same page
                    // the dialog was built on.
                    it.clickCallback = {
                        activity.finish()
                    }
                }))
                // Outside taps and the close icon are both turned off, leaving the button as the
                // visible way to dismiss the dialog.
                it.setCancelOutside(false)
                it.setShowClose(false)
            }.build(activity).show()
        }
    }
}

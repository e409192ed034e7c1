/*
 * Receives WebView load failures and mostly just reports them. Each error method logs through
 * LogUtil, and all but the four-argument onReceivedError also write a StatisticsRecord. The
 * Boolean methods return false whatever the input. SSL errors also track a custom event and show a
 * dialog whose only button finishes the given activity.
 */
package com.sylanix.businesslib.base

import android.app.Activity
import android.net.http.SslError
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.lib_common.utils.LogUtil

class WebErrorHandler {
    @RequiresApi(Build.VERSION_CODES.M)
    fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError
    ): Boolean {
        // The description is read only on API 23 and above, where WebResourceError provides it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            LogUtil.i("onReceivedError ${error.description}")
            StatisticsRecord("onReceivedError ${error.description}").write()
        }
        return false
    }

    fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String,
        failingUrl: String
    ): Boolean {
        LogUtil.i("onReceivedError description$description failingUrl $failingUrl")
        return false
    }

    fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse): Boolean {
        LogUtil.i("onReceivedHttpError  ${errorResponse.statusCode}")
        StatisticsRecord("onReceivedHttpError  ${errorResponse.statusCode}").write()

        return false
    }

    /**
     * The view supplies the dialog's context, while activity is the screen that the dialog's
     * button closes.
     */
    fun onReceivedSslError(activity: Activity, view: WebView, error: SslError) {
        LogUtil.i("onReceivedSslError  $error")
        StatisticsRecord("onReceivedSslError  $error").write()
        showSslErrorDialog(activity, view)
    }


    // 展示sslError弹窗
    private fun showSslErrorDialog(activity: Activity, view: WebView) {
        // 发送给statistics
        StatisticsHelper.getHelper().customEventTrack("ssl_error", "ssl异常", null)

        val builder = AlertDialog.Builder(view.context)
        builder.setTitle("网络不安全")
        val message = "您的网络存在安全风险，已终止访问。请检查网络安全后重试。"
        builder.setMessage(message)
        // Any exception thrown by finish is caught and dropped, so tapping the button does not
        // propagate it.
        builder.setPositiveButton("我知道了") { dialog, which ->
            try {
                activity.finish()
            } catch (e: Exception) {
            }
        }
        val dialog = builder.create()
        dialog.show()
    }


}

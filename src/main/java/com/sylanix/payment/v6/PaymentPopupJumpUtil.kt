/*
 * Routes a popup action by jump type. The browser type opens a web view with the given url and
 * logs the jump. The customer-service type and any other value returned by getJumpType open the
 * socialize page.
 */
package com.sylanix.payment.v6

import android.util.Log
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.businesslib.BuildConfig
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.payment.v6.data.PayPopupJumpType

class PaymentPopupJumpUtil {

    companion object {

        //默认跳转到微信客服
        fun jumpAccordingToType(type: Int? = PayPopupJumpType.WECHAT_CUSTOM_SERVICE.type, url: String? = "") {
            when (PayPopupJumpType.getJumpType(type)) {
                PayPopupJumpType.WECHAT_CUSTOM_SERVICE -> {
                    jumpWechatCustomService()
                }

                PayPopupJumpType.BROWSER -> {
                    RouteDelegate.webView(
                            url, "", "1", null
                    ).jump()
                    writeLog("payment popup jump to browser, url = ${url}")

                }

                else -> {
                    jumpWechatCustomService()
                }
            }
        }

        private fun jumpWechatCustomService() {
            // Passes the fixed -3208 under SOCIALIZE_TYPE_KEY to the target page.
            RouteDelegate.build("/socialize/main")
                    .withInt("SOCIALIZE_TYPE_KEY", -3208)
                    .jump()
        }

        /**
         * Prints to logcat only in debug builds but always writes a statistics record. A null log
         * prints as an empty string.
         */
        private fun writeLog(log: String? = "") {
            if (BuildConfig.DEBUG) {
                Log.e("PaymentPopupJumpUtil", log ?: "")
            }
            StatisticsRecord(log).write()
        }
    }
}

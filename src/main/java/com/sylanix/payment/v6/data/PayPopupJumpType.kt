/*
 * Pairs each popup jump target with an integer code and a display name. getJumpType turns a
 * nullable code back into a constant.
 */
package com.sylanix.payment.v6.data

enum class PayPopupJumpType(val type: Int, val typeName: String) {
    WECHAT_CUSTOM_SERVICE(0, "微信客服"), BROWSER(1, "浏览器");

    companion object {
        /**
         * Only 1 gives BROWSER; null, 0 and any other code such as 5 give WECHAT_CUSTOM_SERVICE.
         */
        fun getJumpType(type: Int?): PayPopupJumpType {
            return if (type == null) {
                WECHAT_CUSTOM_SERVICE
            } else {
                when (type) {
                    0 -> {
                        WECHAT_CUSTOM_SERVICE
                    }
                    1 -> {
                        BROWSER
                    }
                    else -> {
                        WECHAT_CUSTOM_SERVICE
                    }
                }
            }
        }
    }
}

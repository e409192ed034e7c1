/*
 * Reports whether a channel name is one of six fixed channels treated as landscape for payment;
 * null or empty input returns false, and matching is exact and case-sensitive.
 */
package com.sylanix.businesslib.arouter

import android.text.TextUtils

object PaymentUtils {
    fun isPayLandScapeChannel(channel: String?=""): Boolean {
        return if (TextUtils.isEmpty(channel)) {
            false
        } else {
            TextUtils.equals(channel, "BOE") ||
                    TextUtils.equals(channel, "xiaoduyinxiang") ||
                    TextUtils.equals(channel, "tianmaojingling") ||
                    TextUtils.equals(channel, "huohuotu")||
                    TextUtils.equals(channel, "seewo")||
                    TextUtils.equals(channel, "lenovo")
        }
    }
}

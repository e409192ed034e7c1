/*
 * Wraps one page of records. A non-empty next_month means more can be fetched.
 */
package com.sylanix.daily.ui.rank

import android.text.TextUtils

data class GoldBillResp(val list: MutableList<GoldBillItem>?, val next_month: String?) {
    fun hasMore(): Boolean {
        return !TextUtils.isEmpty(next_month)
    }
}

/*
 * Response holding one optional count, add_num, which can be null.
 */
package com.sylanix.library.mvp.http.resp

data class TodayFirstShareResp(
    val add_num: Int?
)

/*
 * Response model for the entrance list, with fields that are filled by the server or set locally.
 */
package com.sylanix.host.mvp.entrance.data

data class AiEntranceData(
    val is_open: Int = 0,
    val tag: String = "",
    var routerUrl: String = "",
    var entranceName: String = "",
    var resId: Int = 0,
    var type: Int = 0
)

/*
 * Data holder pairing a popId with a Long lastPopShow, defaulting to empty and zero.
 */
package com.sylanix.businesslib.dialog.activedialog.bean

data class CachedPopStatus(
    var popId: String = "",
    var lastPopShow: Long = 0L
)

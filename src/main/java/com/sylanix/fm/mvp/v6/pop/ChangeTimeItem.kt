/*
 * A timer choice in minutes, where 0 means off, plus a mutable selection flag.
 */
package com.sylanix.fm.mvp.v6.pop

data class ChangeTimeItem(
    val time: Int,
    var isSelect: Boolean = false
)

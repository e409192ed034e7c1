/*
 * Single-method callback that reports which TabType the user switched to.
 */
package com.sylanix.library.view

fun interface OnSelectedTabChangedListener {
    fun onSelectedTabChanged(type: TabType)
}

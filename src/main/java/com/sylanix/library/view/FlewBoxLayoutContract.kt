/*
 * Single-method contract that tells an implementer its data has changed so it can refresh.
 */
package com.sylanix.library.view

interface FlewBoxLayoutContract {

    fun notifyDataSetChanged()
}

/*
 * Callback that reports the item changed at a given position.
 */
package com.sylanix.library.mvp.phonics.new_version.home.viewmodel

interface OnItemUpdateCallback<T> {

    fun onItemUpdateChanged(position: Int, t: T)
}

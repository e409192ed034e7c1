/*
 * One popup entry, either a group caption or a selectable option.
 */
package com.sylanix.fm.mvp.v6.pop

data class PopMoreItem(
    val isGroup: Boolean,
    val value: String,
    val unit: String
) {
    var isSelect: Boolean = false
}

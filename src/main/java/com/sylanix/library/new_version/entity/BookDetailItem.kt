/*
 * Immutable entry for a book detail list, tying a BaseBookDetailItemFragment Operation to an icon
 * id, a label and read state; it is unlocked with an empty tip unless set.
 */
package com.sylanix.library.new_version.entity

import com.sylanix.library.new_version.BaseBookDetailItemFragment

data class BookDetailItem(
    val operation: BaseBookDetailItemFragment.Operation,
    val isRead:Boolean,
    val icon: Int,
    val itemName: String,
    val isLock: Boolean = false,
    val tips: String = "",
)

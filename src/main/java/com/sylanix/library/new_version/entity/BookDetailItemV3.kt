/*
 * Same shape as BookDetailItem but typed on BaseBookDetailItemFragmentV3.Operation, so entries
 * from the two fragment families cannot be mixed.
 */
package com.sylanix.library.new_version.entity

import com.sylanix.library.new_version.detailv3.BaseBookDetailItemFragmentV3

data class BookDetailItemV3(
    val operation: BaseBookDetailItemFragmentV3.Operation,
    val isRead:Boolean,
    val icon: Int,
    val itemName: String,
    val isLock: Boolean = false,
    val tips: String = "",
)

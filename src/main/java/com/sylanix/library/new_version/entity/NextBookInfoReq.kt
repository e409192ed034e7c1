/*
 * Immutable pair of Int values, uid and ab_non_vip, with data-class equality.
 */
package com.sylanix.library.new_version.entity

data class NextBookInfoReq(
    val uid: Int,
    val ab_non_vip: Int
)

/*
 * Immutable holder for three integer ids, with data-class equality and copy.
 */
package com.sylanix.library.new_version.dialog

data class BookItem3(
    val challengeId: Int,
    val cid: Int,
    val pictureBookId: Int
)

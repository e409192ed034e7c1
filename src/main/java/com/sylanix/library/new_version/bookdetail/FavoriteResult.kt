/*
 * Immutable data class holding an Int success value, an untyped fail value and a string list.
 */
package com.sylanix.library.new_version.bookdetail

data class FavoriteResult(val success: Int, val fail: Any, val total: List<String>)

package com.sylanix.businesslib.bookpreload

/**
 * Holds a nullable id and a zip string that defaults to empty.
 */
data class BookPreloadData(var id: Int?, var zip: String = "")

/*
 * Plain value pair of a uid and a book_id, compared field by field.
 */
package com.sylanix.library.new_version.entity

data class AiPlayInfoReq(
    var uid: Int,
    var book_id: Int
)

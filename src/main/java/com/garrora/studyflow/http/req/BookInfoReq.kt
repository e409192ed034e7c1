/*
 * Open request body for book info; ab_non_vip is fixed at construction, defaulting to 2.
 */
package com.garrora.studyflow.http.req

open class BookInfoReq(
    var book_id: Int = 0,
    var uid: Long = 0L,
    var scan: Int = 0,
    val ab_non_vip: Int = 2
)

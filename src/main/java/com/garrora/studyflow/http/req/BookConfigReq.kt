/*
 * Request body carrying an optional dict_type for a book config call.
 */
package com.garrora.studyflow.http.req

data class BookConfigReq(
    var dict_type: Int? = null
)

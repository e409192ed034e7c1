/*
 * Request payload with a user's word results, time spent and event id; book_id may be left out.
 */
package com.sylanix.library.mvp.http.resp

data class CommitWordPreviewDataReq(
    val uid: Int,
    val book_id: Int? = null,
    val cost_time: Long,
    val words_list: List<WordDataForCommitReq>,
    val event_id: Int
)

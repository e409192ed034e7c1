/*
 * Requires uid, content_id and event_id; cost_time defaults to 0, other fields to null or an empty
 * list.
 */
package com.sylanix.businesslib.data.req

data class ReportBookReqBean(
    val uid: Int,
    val content_id: Int,
    val event_id: Int,
    val cost_time: Int = 0,
    val score: Int? = null,
    val open_num: Int? = null,
    val true_num: Int? = null,
    val give_star: Boolean? = null,
    val video_urls: List<String>? = listOf()
)

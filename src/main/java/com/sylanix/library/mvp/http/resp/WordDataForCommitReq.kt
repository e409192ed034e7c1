/*
 * One word's entry in a commit request: its id, score and video URL.
 */
package com.sylanix.library.mvp.http.resp

data class WordDataForCommitReq(
    val words_id: Int,
    val score: Int,
    val video_url: String
)

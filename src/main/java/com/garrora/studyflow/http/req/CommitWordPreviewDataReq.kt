package com.garrora.studyflow.http.req

/**
 *
 * @property book_id 书籍id
 * @property cost_time 学习总时长
 * @property words_list 各单词学习情况
 */
data class CommitWordPreviewDataReq(
    val uid: Int,
    val book_id: Int,
    val cost_time: Int,
    val words_list: List<WordDataForCommitReq>,
)

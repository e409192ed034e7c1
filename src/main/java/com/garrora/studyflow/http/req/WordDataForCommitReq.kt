package com.garrora.studyflow.http.req

/**
 * @description  提交学习进度时提交的每个单词的信息
 * @property score 评分，80分表示正确，0表示错误
 * @property video_url 录音文件地址
 */
data class WordDataForCommitReq(
    val words_id: Int,
    val score: Int,
    val video_url: String
)

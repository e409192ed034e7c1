package com.sylanix.library.mvp.http.req

/**
 * 单词收藏请求参数
 */
data class ReqWordsCollect(
    val uid: Int,
    val action: Int,
    val words_id: Int
)

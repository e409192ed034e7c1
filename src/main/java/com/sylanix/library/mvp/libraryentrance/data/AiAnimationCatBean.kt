package com.sylanix.library.mvp.libraryentrance.data

/**
 * One category of the AI-animation list (its filter tabs): id and name as the server sends them.
 */
data class AiAnimationCatBean(
    val cid: Int,
    val cat_name: String?
)

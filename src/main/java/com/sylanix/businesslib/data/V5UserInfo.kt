/*
 * Holds one user's profile and counters as read-only data properties.
 */
package com.sylanix.businesslib.data

data class V5UserInfo(
    val uid: Int,
    val name: String,
    val head_img: String,
    val score_num: Int,
    val honor_num: Int,
    val read_book_num: Int,
    val own_word_num: Int,
    val now_challenge: String
)

/*
 * Immutable holder of book, member and read-time strings; audios may be null.
 */
package com.sylanix.library.new_version.entity

data class  MemberAudioResp(
    val book_id: String,
    val member_id: String,
    val read_time: String,
    val audios: List<String>?
)

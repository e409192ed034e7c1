/*
 * Ranked list response: the list of works, one separate work in opus_data, and the book's details;
 * every field can be null.
 */
package com.sylanix.library.new_version.sharev2.data.resp

class RankBookListResp(
    val list: List<RankWork>?,
    val opus_data: RankWork?,
    val book_name: String?,
    val book_cover: String?,
    val book_level: String?,
    val book_theme: String?, //英文主题
    val book_theme_cn: String?, //中文主题
    val opus_is_rank_time: Boolean?,//可插入我的作品标识
    val rule_pic: String?

)

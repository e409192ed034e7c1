package com.sylanix.library.new_version.sharev2.data.resp

/**
 * As a data class, equals and copy cover all seven fields, including the mutable share_data.
 */
data class RankGiveBookAwardResp(
    val need_toast: Boolean?, //是否需要展示英雄榜弹框
    val ranking: Int?, //排名
    val area_id: Int?, //德比地区 0-全球
    val book_name: String?, //书籍名
    val area_name: String?,
    val opus_id: Long?,
    var share_data: ShareToWeChatData?)//分享参数

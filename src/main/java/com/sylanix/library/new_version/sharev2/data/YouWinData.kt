package com.sylanix.library.new_version.sharev2.data

/**
 * YouWinData数据。
 * @property done_book_num Int 已做绘本数量
 * @property done_opus_num Int? 已做作品数量
 * @property opus_id Long       作品ID，大于 0 表示有作品。
 * @property share_data ShareData? 分享数据
 */
class YouWinData(
    val done_book_num: Int,
    var done_opus_num: Int? = null,
    val opus_id: Long,
    var share_data: ShareData? = null
) {
    /**
     * opus_id of zero or below means there is no opus; only a positive id counts.
     */
    fun hasOpus() = opus_id > 0

    //分享内容：标题、封面、描述与链接
    data class ShareData(
        val title: String? = null,
        val cover: String? = null,
        val content: String? = null,
        val url: String? = null
    )
}

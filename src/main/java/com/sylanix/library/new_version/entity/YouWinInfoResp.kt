/*
 * Holds completion counts, an opus id and optional share text, cover and link fields.
 */
package com.sylanix.library.new_version.entity

data class YouWinInfoResp(
    val done_book_num: Int,
    var done_opus_num: Int? = null,
    val opus_id: Long,
    var share_data: ShareData? = null
) {

    data class ShareData(
        val title: String? = null,
        val cover: String? = null,
        val content: String? = null,
        val url: String? = null
    )

    /**
     * An opus_id of zero or below means there is no opus.
     */
    fun hasOpus(): Boolean {
        return opus_id > 0L
    }
}

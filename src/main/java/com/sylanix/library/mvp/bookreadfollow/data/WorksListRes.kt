/*
 * Holds one page of works plus a separate best entry and paging totals, with nested types for each
 * entry and its share details; every property is nullable and defaults to null.
 */
package com.sylanix.library.mvp.bookreadfollow.data

import androidx.annotation.Keep

data class WorksListRes(
        var list: List<Data>? = null,
        var best: Data? = null,
        var total: Int? = null,
        var total_page: Int? = null
) {
    /**
     * Kept from code shrinking so its members stay intact and named.
     */
    @Keep
    data class Data(var book_cover: String? = null,
                    var book_id: Int? = null,
                    var book_name: String? = null,
                    var created_at: Int? = null,
                    var id: Int? = null,
                    var level: String? = null,
                    var praise_num: Int? = null,
                    var score: Int? = null,
                    var video_urls: List<String>? = null,
                    var share_data: ShareData? = null
            , var orientation :ArrayList<Int>?=null, var hot_num: Long? = null)

    @Keep
    data class ShareData(var title: String? = null, var cover: String? = null, var content: String? = null, var url: String? = null)
}

/*
 * Carries book details with an integer favorite flag, exposed as a boolean where only 1 means
 * collected.
 */
package com.sylanix.library.mvp.bookreadfollow.data

import com.sylanix.library.mvp.corewords.data.BookDetails

class BookReadFollowParamsV5 {

    /**
     * 书籍详情
     */
    var bookDetail: BookDetails? = null


    /**
     * 是否收藏过  根据结果判断收藏状态
     * 0 未收藏 1 已收藏
     */
    var favorite: Int = 0


    fun getIsCollected(): Boolean {
        return favorite == 1
    }

}

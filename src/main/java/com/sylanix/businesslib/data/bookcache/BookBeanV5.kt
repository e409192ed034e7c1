/*
 * Holds one picture book's cached fields and tests the book against a BookListReqV5 filter.
 * matchBook checks level, then theme, then read status, then name, and returns false at the first
 * check that fails.
 */
package com.sylanix.businesslib.data.bookcache

import android.text.TextUtils

class BookBeanV5 {

    var id = 0
    var pictureBookCover: String? = null
    var interactionBookUrl: String? = null
    var pictureBookName: String? = null
    var wordNum = 0
    var lowerLevel = 0
    var theme = 0
    var lowerLevelDesc: String? = null
    var themeDesc: String? = null
    var isListen = 0
    var isRead = 0
    var recent = 0
    var zip: String? = null
    var unlock = 0
    var level = 1
    var pictureBookType = 0
    var readStatus = 0
    var useType = 0
    var hasRepeat = 0

    fun getLockStr(): String {
        return if (unlock == 1) "已解锁" else "未解锁"
    }


    fun matchBook(req: BookListReqV5): Boolean {
        req.lower_level?.apply {
            // A non-empty list rejects the book unless it holds lowerLevel or 0. So [0] passes
            // every level, while [2,3] rejects a book at level 1.
            if (!isNullOrEmpty() && !contains(lowerLevel) && !contains(0)){
                return false
            }
        }

        req.themes?.apply {
            if (!isNullOrEmpty() && !contains(theme) && !contains(0)) {
                return false
            }
        }

        // Status 1 keeps only books with a nonzero readStatus, status 2 keeps only unread ones,
        // and any other status skips this check.
        return if (req.status == 1 && readStatus == 0) {
            false
        } else if (req.status == 2 && readStatus != 0){
            // An empty name passes. Otherwise the lowercased name, minus one trailing space, must
            // appear inside pictureBookName, and a null title fails.
            false
        } else TextUtils.isEmpty(req.book_name) || req.book_name.lowercase().removeSuffix(" ").let { pictureBookName?.lowercase()?.contains(it) ?: false }
    }
}

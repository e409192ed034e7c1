/*
 * Routes book-list filtering to one of five rank objects, each created once per process. Every
 * public method is synchronized on this object, so only one filter runs at a time. Each method
 * passes the request and forceRefresh flag straight to that rank's getFilterData.
 */
package com.sylanix.businesslib.data.bookcache

import android.util.Log

import com.sylanix.businesslib.data.bookcache.ranktype.AbsBookRank
import com.sylanix.businesslib.data.bookcache.ranktype.CambridgeBook
import com.sylanix.businesslib.data.bookcache.ranktype.ChineseCultureBook
import com.sylanix.businesslib.data.bookcache.ranktype.NewBookRank
import com.sylanix.businesslib.data.bookcache.ranktype.OldBookRank
import com.sylanix.businesslib.data.bookcache.ranktype.ShakespeareBookRank

object BookCacheManager {
    private val newRank = NewBookRank()
    private val oldRank = OldBookRank()

    private val cambridgeBookData = CambridgeBook()
    private val cnCulture = ChineseCultureBook()
    private val shakespeareBook = ShakespeareBookRank()

    /**
     * Only filterBook reassigns this field, and the other filters never read it.
     */
    private var currentRank: AbsBookRank = newRank

    @Synchronized
    fun filterBook(req: BookListReqV5, forceRefresh: Boolean = false): List<BookBeanV5> {
        // Logs the requested sort at error level on every call.
        Log.e("BookCacheManager", "---filterBook---: ${req.sort}")
        // Sort 2 picks oldRank, and any other value, including the default 0, picks newRank.
        currentRank =
            if(req.sort == 2) oldRank else newRank
        return currentRank.getFilterData(req, forceRefresh)
    }

    @Synchronized
    fun filterCambridgeBook(req: BookListReqV5, forceRefresh: Boolean = false): List<BookBeanV5> {
        return cambridgeBookData.getFilterData(req, forceRefresh)
    }

    @Synchronized
    fun filterCnCultureBOok(req: BookListReqV5, forceRefresh: Boolean = false): List<BookBeanV5> {
        return cnCulture.getFilterData(req, forceRefresh)
    }

    @Synchronized
    fun filterShakespeare(req: BookListReqV5, forceRefresh: Boolean = false): List<BookBeanV5> {
        return shakespeareBook.getFilterData(req, forceRefresh)
    }
}

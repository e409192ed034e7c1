/*
 * Keeps one in-memory book list per rank, filled first from ObjectCache and otherwise from a
 * blocking server call. Subclasses only supply the sort and level ids. getCacheBookList builds the
 * request, whose toString() serves as the cache key, and getFilterData narrows the list with
 * matchBook. A non-200 response empties the list and is reported to the exception handler.
 */
package com.sylanix.businesslib.data.bookcache.ranktype

import android.os.Handler
import android.os.Looper
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.CommonApiService
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.data.bookcache.BookBeanV5
import com.sylanix.businesslib.data.bookcache.BookListReqV5
import com.sylanix.businesslib.data.bookcache.BookListReqV6
import com.sylanix.businesslib.data.bookcache.BookListRespV5
import com.sylanix.businesslib.data.cache.ObjectCache
import com.sylanix.ktx.utils.IKtxConfig
import com.sylanix.lib_common.data.network.exception.ApiException
import com.sylanix.lib_common.utils.AppContext

abstract class AbsBookRank {
    /**
     * Main-thread handler, so error responses reach the exception handler on the UI thread.
     */
    protected val mHandler: Handler = Handler(Looper.getMainLooper())


    /**
     * This same list is returned to callers, so a later refresh clears what they hold.
     */
    private val bookList = ArrayList<BookBeanV5>()

    fun getCacheBookList(forceRefresh: Boolean = false): List<BookBeanV5> {
        val req = BookListReqV6(
            sort = getSortType(),
            uid = DataManagerV5.getMemberId(),
            level = getLevelId()
        )
        if (!forceRefresh && bookList.isEmpty()) {
            try {
                // The key is the data class toString, so member 42 and member 43 get separate
                // entries. The cast does not check the elements, and any exception is swallowed,
                // which leaves the list empty so that a fetch follows.
                ObjectCache.get(req.toString())?.also {
                    if (it is List<*>) (it as List<BookBeanV5>).also { rawList ->
                        bookList.addAll(rawList)
                    }
                }
            } catch (e: Exception) {
            }
        }
        // An empty list triggers a fetch on every call, even after the server returned no books.
        if (bookList.isEmpty() || forceRefresh)
            refreshBookList(req)
        return bookList
    }

    abstract fun getSortType(): Int

    abstract fun getLevelId(): Int

    open fun refreshBookList(bookReq: BookListReqV6? = null) {
        val api = (AppContext.get() as BaseApplication)
            .appComponent
            .retrofitHelper()
            .create(CommonApiService::class.java)
        try {
            val req = bookReq ?: BookListReqV6(
                sort = getSortType(),
                uid = DataManagerV5.getMemberId(),
                level = getLevelId()
            )
            // execute() blocks the calling thread, and the cache is written before the status code
            // is checked.
            api.getBookListV6(req).execute().also { resp ->
                ObjectCache.put(
                    req.toString(),
                    resp.body()?.data?.list
                )
                // The list is cleared before the status check, so a non-200 response leaves it
                // empty.
                bookList.clear()
                if (resp.body()?.code == 200) {
                    bookList.addAll(resp.body()?.data?.list ?: emptyList())
                } else {
                    mHandler.post {
                        val exception = ApiException(resp.body()?.code ?: 0, resp.body()?.msg ?: "")
                        IKtxConfig.instance.exceptionHandler?.onHandlerException(null, exception)
                    }
                }
            }
        } catch (e: Exception) {
            IKtxConfig.instance.exceptionHandler?.onHandlerException(null, e)
        }
    }

    fun getFilterData(req: BookListReqV5, forceRefresh: Boolean = false): List<BookBeanV5> {
        val finalResult = ArrayList<BookBeanV5>()
        getCacheBookList(forceRefresh).takeIf { it.isNotEmpty() }?.run {
            forEach {
                if (it.matchBook(req)) {
                    finalResult.add(it)
                }
            }
        }
        return finalResult
    }
}

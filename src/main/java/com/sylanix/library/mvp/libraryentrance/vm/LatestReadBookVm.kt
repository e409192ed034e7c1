/*
 * Loads book lists and publishes them through one LiveData. The V5 path calls the network every
 * time. The V6 path keeps an in-memory map from each request's string form to its last response,
 * posts a cached response first, and then refreshes unless told to stop at the cache. On error,
 * both paths post a default-constructed wrapper so observers still receive a value.
 */
package com.sylanix.library.mvp.libraryentrance.vm

import androidx.lifecycle.MutableLiveData
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.bookcache.BookListReqV5
import com.sylanix.businesslib.data.bookcache.BookListReqV6
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.net.await
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.library.mvp.LibraryApiServiceV5
import com.sylanix.library.mvp.http.resp.BookListRespV5Wrapper
import java.util.HashMap

class LatestReadBookVm : BaseViewModel<LatestReadBookVm.LibEntranceRepo>() {
    // 返回的数据
    val bookListData: MutableLiveData<BookListRespV5Wrapper> = MutableLiveData()

    /**
     * Keyed by req.toString(), so two requests share an entry only when their string forms match;
     * entries last as long as this view model.
     */
    private val dataCacheMap: MutableMap<String, BookListRespV5Wrapper> = HashMap()

    override fun initRepository(): LibEntranceRepo = LibEntranceRepo()

    fun getBookList(req: BookListReqV5) {
        dispatchLaunch(
            block = {
                mRepository.getBookList(req).await()?.let { bookListData.postValue(it) }
            },
            onError = {
                bookListData.postValue(BookListRespV5Wrapper())
            }
        )
    }

    /**
     * @param fromCache true -- 默认先发缓存，缓存发完就不再发网络请求
     */
    fun getBookListV6(req: BookListReqV6, fromCache: Boolean = false) {
        val cache =
            dataCacheMap[req.toString()]

        if (cache != null) {
            bookListData.postValue(cache)
            // On a hit with fromCache true, observers get only the cached value; with fromCache
            // false they can receive two values, the cached one and then the fresh one.
            if (fromCache) {
                return
            }
        }

        dispatchLaunch(
            block = {
                val wrapper = mRepository.getBookListV6(req).await()
                if (wrapper != null) {
                    dataCacheMap[(req.toString())] = wrapper
                    bookListData.postValue(wrapper)
                }
            },
            onError = {
                bookListData.postValue(BookListRespV5Wrapper())
            }
        )
    }

    inner class LibEntranceRepo : BaseRepository() {
        private val libraryAPi: LibraryApiServiceV5 by lazy {
            (AppContext.get() as BaseApplication).appComponent.retrofitHelper().create(
                LibraryApiServiceV5::class.java
            )
        }

        suspend fun getBookList(req: BookListReqV5) = libraryAPi.getBookListV5(req)
        suspend fun getBookListV6(req: BookListReqV6) = libraryAPi.getBookListV6(req)
    }
}

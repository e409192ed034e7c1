/*
 * Single place that issues the book-detail request. It creates the Retrofit service once, on first
 * use, from the application's component. Each call wraps the book id and the current member id in
 * a BookDetailsParam.
 */
package com.garrora.audio.service

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.fm.mvp.new_version.FmApiNewService
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.mvp.corewords.model.param.BookDetailsParam
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.lib_common.utils.AppContext

object FmBookDetailManager {

    /**
     * lazy delays the cast until the first fetch. By then AppContext.get() must return a
     * BaseApplication, or the cast throws.
     */
    private val apiService by lazy {
        (AppContext.get() as BaseApplication).appComponent.retrofitHelper()
            .create(FmApiNewService::class.java)
    }

    suspend fun fetchBookDetail(bookId: Int): ApiResponse<BookDetails> {
        return apiService.fetchBookDetailsV6(
            BookDetailsParam(
                bookId,
                DataManagerV5.getMemberId()
            )
        )
    }
}

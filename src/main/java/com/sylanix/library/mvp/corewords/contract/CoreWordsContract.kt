/*
 * Pairs a view, presenter and model for book details; the presenter's fetchBookDetails mirrors the
 * model's, which emits an ApiResponse<BookDetails> through a Flowable.
 */
package com.sylanix.library.mvp.corewords.contract

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.lib_common.base.BasePresenter
import com.sylanix.lib_common.base.CommonDataLoadView
import com.sylanix.lib_common.base.IBaseModle
import com.sylanix.library.mvp.corewords.data.BookDetails
import io.reactivex.Flowable

interface CoreWordsContract {
    interface View : CommonDataLoadView

    interface Presenter : BasePresenter<View> {
        fun fetchBookDetails(bookid: Int,fromQRCode:Boolean)
    }
    interface Model : IBaseModle {
        fun fetchBookDetails(bookid: Int,fromQRCode:Boolean): Flowable<ApiResponse<BookDetails>>

        /**
         * Takes the book id as a String, while fetchBookDetails takes an Int.
         */
        fun addOrRemoveBooksFm(bookid: String): Flowable<ApiResponse<Any>>
    }
}

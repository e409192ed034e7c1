/*
 * Builds the network calls behind the core-words model contract. Each method creates a
 * LibraryApiService through the injected HttpHelper, passes the current member id with the
 * request, and applies RxUtil's scheduler transformer before returning the Flowable to the caller.
 */
package com.sylanix.library.mvp.corewords.model

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.lib_common.data.network.HttpHelper
import com.sylanix.lib_common.data.network.RxUtil
import com.sylanix.library.mvp.LibraryApiService
import com.sylanix.library.mvp.corewords.contract.CoreWordsContract
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.mvp.corewords.model.param.BookDetailsParam
import io.reactivex.Flowable
import javax.inject.Inject

class CoreWordsModel @Inject constructor(private val mHttpHelper: HttpHelper) : CoreWordsContract.Model {


    override fun fetchBookDetails(bookid: Int,fromQRCode:Boolean): Flowable<ApiResponse<BookDetails>> {

        // fromQRCode is sent as 1 or 0; the member id comes from DataManagerV5, while
        // addOrRemoveBooksFm reads it from DataManager.
        var param = BookDetailsParam(bookid, DataManagerV5.getMemberId(), if(fromQRCode) 1 else 0)
        return mHttpHelper.create(LibraryApiService::class.java)
                .fetchBookDetails(param)
                .compose(RxUtil.rxSchedulerHelper())
    }


    override fun addOrRemoveBooksFm(bookid: String): Flowable<ApiResponse<Any>> {

        // The first argument is fixed at 1 for every call, and the book id is a String here,
        // unlike the Int taken by fetchBookDetails.
        return mHttpHelper.create(LibraryApiService::class.java)
                .addOrRemoveBooksFm(1, bookid, DataManager.getMemberid())
                .compose(RxUtil.rxSchedulerHelper())
    }


}

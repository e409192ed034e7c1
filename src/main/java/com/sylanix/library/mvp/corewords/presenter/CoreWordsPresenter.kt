/*
 * Requests book details and toggles a book's fm entry through the injected model, sending the
 * outcome to the view. Each call subscribes a SimpleRequestSubscriber to the model's stream and
 * registers it with addSubscribe. Book-detail success and failure both reach the view tagged with
 * REQ_DETAIL. The fm call passes its results only to the base subscriber.
 */
package com.sylanix.library.mvp.corewords.presenter

import com.sylanix.businesslib.base.RxPresenter
import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.lib_common.data.network.SimpleRequestSubscriber
import com.sylanix.lib_common.data.network.exception.ApiException
import com.sylanix.library.mvp.corewords.contract.CoreWordsContract
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.mvp.corewords.model.CoreWordsModel
import javax.inject.Inject

class CoreWordsPresenter @Inject constructor(private val mModel: CoreWordsModel)
    :RxPresenter<CoreWordsContract.View>(),CoreWordsContract.Presenter{


    /**
     * 获取书籍详情
     * @param bookid
     */
    override fun fetchBookDetails(bookid: Int,fromQRCode: Boolean) {
        // The first ActionConfig flag is true here but false for the fm call, with both using 1
        // for the second argument.
        addSubscribe(
                mModel.fetchBookDetails(bookid,fromQRCode)
                        .subscribeWith(object :SimpleRequestSubscriber<ApiResponse<BookDetails>>(mView,SimpleRequestSubscriber.ActionConfig(true,1)){
                            override fun onResponse(response: ApiResponse<BookDetails>) {
                                super.onResponse(response)
                                // A successful response must carry data, since the !! throws if
                                // data is null.
                                if(response.isSuccess){
                                    mView.onDataLoadSucc(REQ_DETAIL,response.data!!)
                                }
                            }

                            override fun onFailed(apiException: ApiException) {
                                super.onFailed(apiException)
                                // The failure runs through the base subscriber first and then
                                // reaches the view under the same tag as success.
                                mView.onDataLoadFailed(REQ_DETAIL,apiException)
                            }
                        })
        )
    }

    /**
     * 添加移除fm书籍
     */
    fun addOrRemoveBooksFm(bookid: String) {
        addSubscribe(
            mModel.addOrRemoveBooksFm(bookid)
                .subscribeWith(object : SimpleRequestSubscriber<ApiResponse<Any>>(mView,SimpleRequestSubscriber.ActionConfig(false,1)) {
                // Both overrides only delegate to the base subscriber, so the view gets no result
                // callback for this request.
                override fun onResponse(response: ApiResponse<Any>) {
                    super.onResponse(response)
                }

                override fun onFailed(apiException: ApiException) {
                    super.onFailed(apiException)
                }
            })
        )
    }
}

/*
 * Error handler for removing books: it posts a MsgBean carrying the failure code and message to
 * the view model's removal LiveData.
 */
package com.sylanix.fm.mvp.v6

import com.sylanix.fm.mvp.v6.data.MsgBean

private class RemoveFmBooksErrorCallback(private val viewModel: FmViewModelV6) :
    (Throwable, Int, String?) -> Unit {
    override fun invoke(ex: Throwable, code: Int, msg: String?) {
        viewModel.mRemoveListenListLiveData.postValue(MsgBean().apply {
            this.code = code
            this.msg = msg
        })
    }
}

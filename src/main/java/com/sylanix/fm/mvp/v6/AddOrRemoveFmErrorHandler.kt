/*
 * Reports a failed add-or-remove call to observers by posting a MsgBean built from the error's
 * code and message.
 */
package com.sylanix.fm.mvp.v6

import androidx.lifecycle.MutableLiveData

import com.sylanix.fm.mvp.v6.data.MsgBean

private class AddOrRemoveFmErrorHandler(private val viewModel:FmViewModelV6): ((Throwable, Int, String?)-> Unit){
    override fun invoke(ex: Throwable, code: Int, msg: String?) {
        val data: MutableLiveData<MsgBean> = viewModel.mAddOrRemoveFmLiveData
        // postValue lets this run off the main thread.
        data.postValue(MsgBean().apply {
            this.code = code
            this.msg = msg
        })
    }

}

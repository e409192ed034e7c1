/*
 * On a failed listen-list load, posts null to the shared MediaCache listen list, then lets the
 * view model handle the error code.
 */
package com.sylanix.fm.mvp.v6

import com.garrora.audio.mediasession.MediaCache

private class LoadListenListErrorHandler(
        private val viewModel:FmViewModelV6

) : ((Throwable, Int, String?) -> Unit){
    override fun invoke(ex: Throwable, code: Int, msg: String?) {
        MediaCache._listenList.postValue(null)
        viewModel.handleApiCode(code)
    }

}

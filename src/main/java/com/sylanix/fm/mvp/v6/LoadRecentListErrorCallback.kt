/*
 * Error handler for loading the recent list: it posts null to the shared recent-list LiveData,
 * then passes the error code to the view model's handleApiCode.
 */
package com.sylanix.fm.mvp.v6

import com.garrora.audio.mediasession.MediaCache

private class LoadRecentListErrorCallback(private val viewModel: FmViewModelV6) :
    (Throwable, Int, String?) -> Unit {
    override fun invoke(ex: Throwable, code: Int, msg: String?) {
        MediaCache._recentList.postValue(null)
        viewModel.handleApiCode(code)
    }
}

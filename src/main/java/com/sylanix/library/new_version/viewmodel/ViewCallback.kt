/*
 * Forwards successful loads that carry a Boolean result into the view model's recording-hint
 * values, chosen by request code; every other view callback does nothing.
 */
package com.sylanix.library.new_version.viewmodel

import android.content.Context
import com.sylanix.lib_common.base.CommonDataLoadView
import com.sylanix.lib_common.data.network.exception.ApiException
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.library.mvp.RecordHintHelper2

internal class ViewCallback(private val model: PreviewWordViewModel) : CommonDataLoadView {
    override fun getContext(): Context {
        return AppContext.get()
    }

    override fun showLoadingDialog(msg: String?) {
    }

    override fun hideLoadingDialog() {
    }

    override fun showErrorMsg(msg: String?) {
    }

    override fun onLoginStatusError() {
    }

    override fun onDataLoadSucc(requestCode: Int, obj: Any?) {
        (obj as? Boolean)?.let {
            // Request codes other than these two are ignored even when the result is a Boolean.
            when (requestCode) {
                RecordHintHelper2.RECORDING_HINT_SHOW -> model._recordingHintShow.postValue(it)
                RecordHintHelper2.RECORDING_STOP_HINT_SHOW -> model._recordingStopHintShow.postValue(it)
            }
        }
    }

    override fun onDataLoadFailed(requestCode: Int, apiException: ApiException?) {
    }
}

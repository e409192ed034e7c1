package com.sylanix.library.new_version.viewmodel

import android.content.Context
import com.sylanix.lib_common.base.CommonDataLoadView
import com.sylanix.lib_common.data.network.exception.ApiException
import com.sylanix.lib_common.utils.AppContext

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

    /**
     * Only this method acts; the others are intentionally empty.
     */
    override fun onDataLoadSucc(requestCode: Int, obj: Any?) {
        // 114：录音提示，115：停止录音提示
        (obj as? Boolean)?.let {
            when (requestCode) {
                114 -> model._recordingHintShow.postValue(it)
                115 -> model._recordingStopHintShow.postValue(it)
            }
        }
    }

    override fun onDataLoadFailed(requestCode: Int, apiException: ApiException?) {
    }
}

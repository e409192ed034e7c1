/*
 * Sends the current member's study flow unlock choice to the server, then on success stores it in
 * the cached config and shows a lock or unlock toast.
 */
package com.sylanix.usercenter.mvp.new_version

import android.text.TextUtils

import com.sylanix.businesslib.data.DataManager
import com.sylanix.ktx.net.await
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.usercenter.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UserCenterNewActivity.updateStudyFlowUnlock(isSelected: Boolean) {
    // The choice is sent as 1 when selected and 0 otherwise, and the error callback shows the
    // server message only for a non-200 code with non-empty text.
    val result = vm.setStudyFlowUnlock(DataManager.getMemberid(), if (isSelected) 1 else 0).await { _, code, message ->
        // 服务器返回的错误Toast
        noLoadingLaunch {
            withContext(Dispatchers.Main) {
                if (code != 200 && !TextUtils.isEmpty(message)) {
                    ToastUtil.shortShow(this@updateStudyFlowUnlock, message)
                }
            }
        }
    }
    // A null result skips both the cache update and the success toast.
    result?.also {
        DataManager.getConfigData()?.apply {
            study_flow_unlock = {
                if (isSelected) 1 else 0
            }.invoke()
            // Saving keeps the stored config in step with the value just sent.
            DataManager.saveConfigData(this)
        }
        // 设置成功提示
        withContext(Dispatchers.Main) {
            if (isSelected) {
                ToastUtil.shortShow(this@updateStudyFlowUnlock, getString(R.string.uc_set_study_flow_unlock))
            } else {
                ToastUtil.shortShow(this@updateStudyFlowUnlock, getString(R.string.uc_set_study_flow_lock))
            }
        }
    }
}

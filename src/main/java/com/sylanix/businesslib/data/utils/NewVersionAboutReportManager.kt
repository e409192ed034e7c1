/*
 * Sends report requests through a suspend API service built from the application's Retrofit
 * helper. Book events run in a coroutine launched on the given activity, and only when DataManager
 * marks the app as the new version. Common events run as blocking calls on a single IO executor
 * thread, so the caller never waits for the network.
 */
package com.sylanix.businesslib.data.utils

import androidx.core.app.ComponentActivity
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.SuspendCommonApiService
import com.sylanix.businesslib.data.req.ReportBookReqBean
import com.sylanix.businesslib.data.req.ReqReportCommon
import com.sylanix.ktx.extension.launch
import com.sylanix.ktx.net.await
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.AppExecutors

object NewVersionAboutReportManager {

    /**
     * Built on first use, so AppContext must already hold a BaseApplication by then or the cast
     * fails.
     */
    private val commonApiService by lazy {
        (AppContext.get() as BaseApplication)
            .appComponent
            .retrofitHelper()
            .create(SuspendCommonApiService::class.java)
    }

    /**
     * 上报书本相关事件，仅新版本应用生效
     */
    @JvmStatic
    @JvmOverloads
    fun requestReportBook(
        activity: ComponentActivity,
        uid: Int,
        contentId: Int,
        eventId: Int,
        costTime: Int,
        callback: ((Any?) -> Unit)? = {}
    ) {
        if (!DataManager.isNewVersionApp()) return
        val body = ReportBookReqBean(uid, contentId, eventId, costTime)
        // await suspends until the response arrives, and the callback then receives that result.
        activity.launch {
            val result = commonApiService.requestReportBook(body).await()
            // A null callback is allowed and skips notification; the default lambda does nothing.
            callback?.invoke(result)
        }
    }

    /**
     * 各种事件上报
     */
    @JvmStatic
    fun reportCommon(req: ReqReportCommon) {
        AppExecutors.inst().singleIO().submit {
            try {
                // execute() blocks until the response arrives, which is why it runs on the
                // executor.
                commonApiService.reportCommon(req).execute()
            } catch (e: java.lang.Exception) {
                // Failures are only printed, and the request is not retried.
                e.printStackTrace()
            }
        }
    }
}

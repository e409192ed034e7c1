/*
 * Reports a task behavior without blocking the caller: each call builds a request from the current
 * member id and the given behavior id and sends it on the IO pool.
 */
package com.sylanix.businesslib.taskreport

import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.taskreport.req.TaskReportReq
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.AppExecutors

/**
 * 任务上报工具
 */
object TaskReporter {

    private val api: TaskReportApi by lazy {
        (AppContext.get() as BaseApplication).appComponent.retrofitHelper()
            .create(TaskReportApi::class.java)
    }

    /**
     * 任务上报
     */
    fun uploadTaskEvent(behaviorId: Int) {
        AppExecutors.inst().poolIO().execute {
            try {
                TaskReportReq().apply {
                    uid = DataManagerV5.getMemberId()
                    this.behavior_id = behaviorId
                }.let {
                    // The response is discarded; an error status does not throw, so only network
                    // or setup failures reach the catch.
                    api.uploadTaskEvent(it).execute()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

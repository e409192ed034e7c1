/*
 * Declares the Retrofit call that posts a task report request as the body; its response data is
 * typed only as Any.
 */
package com.sylanix.businesslib.taskreport

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.taskreport.req.TaskReportReq
import com.sylanix.lib_common.data.network.annotation.AbcJsonPost
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface TaskReportApi {
    @AbcJsonPost
    @POST("/v5/user_task/task_report")
    fun uploadTaskEvent(@Body reqV5: TaskReportReq): Call<ApiResponse<Any>>
}

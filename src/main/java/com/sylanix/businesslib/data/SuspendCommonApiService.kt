/*
 * Declares Retrofit endpoints for popups, book-reading reports, study-task reports and task
 * completion data. Most are suspend functions returning ApiResponse wrappers, but reportCommon
 * returns a Call that the caller must execute or enqueue itself. The three POST bodies are also
 * marked AbcJsonPost.
 */
package com.sylanix.businesslib.data

import com.sylanix.businesslib.data.req.ReportBookReqBean
import com.sylanix.businesslib.data.req.ReqReportCommon
import com.sylanix.businesslib.data.taskinfo.TaskListBean
import com.sylanix.lib_common.data.network.annotation.AbcJsonPost

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SuspendCommonApiService {

    /**
     * The ex_name_map value is sent as one string query parameter, so the caller must encode it
     * before calling.
     */
    @GET("/v2/popup/popup/list")
    suspend fun getPopupList(@Query("ex_name_map") params: String): ApiResponse<PopTaskList>

    @GET("/v2/popup/popup/get-ex-names")
    suspend fun getPopupExNames(): ApiResponse<List<String?>?>

    /**
     * 上报首页看书的统计数据
     */
    @AbcJsonPost
    @POST("/v5/study/report_book")
    suspend fun requestReportBook(@Body reportBookReqBean: ReportBookReqBean): ApiResponse<Any>

    /**
     * 上报学习任务
     */
    @AbcJsonPost
    @POST("/v5/study/report_common")
    fun reportCommon(@Body reqReportCommon: ReqReportCommon): Call<ApiResponse<Any>>

    /**
     * 获取任务完成情况
     */
    @AbcJsonPost
    @POST("/v5/user_task/task_msg")
    suspend fun getTaskFinishData(@Body uidParam: HashMap<String, Int>): ApiResponse<TaskListBean>

}

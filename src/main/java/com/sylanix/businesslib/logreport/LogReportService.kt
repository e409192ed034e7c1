/*
 * Defines the Retrofit POST endpoint that sends a RecordAppLogRequest body and returns the raw
 * JSON reply as a nullable Call.
 */
package com.sylanix.businesslib.logreport

import com.sylanix.lib_common.data.network.annotation.AbcJsonPost
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface LogReportService {

    /**
     * 上报日志地址
     * * */
    @AbcJsonPost
    @POST("/v5/log/record-app-log")
    fun recordAppLog(@Body req: RecordAppLogRequest): Call<JsonObject>?
}

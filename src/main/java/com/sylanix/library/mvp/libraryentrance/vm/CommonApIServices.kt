/*
 * Declares one JSON POST call that sends a study-report map as the body and returns a generic
 * ApiResponse.
 */
package com.sylanix.library.mvp.libraryentrance.vm

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.lib_common.data.network.annotation.AbcJsonPost
import retrofit2.http.Body
import retrofit2.http.POST

interface CommonApIServices {
    @AbcJsonPost
    @POST("/v5/study/report_book")
    suspend fun uploadStudyReportBook(@Body hashMap: Map<String, Any>): ApiResponse<Any>
}

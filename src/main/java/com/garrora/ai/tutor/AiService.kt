/*
 * Retrofit declarations for two AI tutor POST endpoints, each sending a map of int parameters as
 * the JSON body and returning an ApiResponse wrapper; both suspend, so callers must run them in a
 * coroutine.
 */
package com.garrora.ai.tutor

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.lib_common.data.network.annotation.AbcJsonPost
import com.garrora.ai.tutor.data.AiTaskList
import com.garrora.ai.tutor.data.AvailableCountResp
import retrofit2.http.Body
import retrofit2.http.POST

interface AiService {
    @AbcJsonPost
    @POST("/ai_tutor/tasklist")
    suspend fun getTaskList(@Body params: Map<String, Int>): ApiResponse<AiTaskList>

    @AbcJsonPost
    @POST("/ai_tutor/get_availablecount")
    suspend fun getAvailableCount(@Body params: Map<String, Int>): ApiResponse<AvailableCountResp>

}

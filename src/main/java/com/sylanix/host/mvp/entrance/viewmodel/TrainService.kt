/*
 * Retrofit API for the single call that asks the server whether the AI entrance is open.
 */
package com.sylanix.host.mvp.entrance.viewmodel

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.host.mvp.entrance.data.AiEntranceData
import com.sylanix.lib_common.data.network.annotation.AbcJsonPost

import retrofit2.http.POST

interface TrainService {

    @AbcJsonPost
    @POST("/v5/ai_word/is_open")
    suspend fun getAiEntranceData(): ApiResponse<AiEntranceData>
}

/*
 * Retrofit service that posts a SlowReq to v6/words/get_word_pronunciation and receives a
 * SlowResponse wrapped in ApiResponse. It is a suspend function, so it must be called from a
 * coroutine.
 */
package com.sylanix.businesslib.slowteach

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.lib_common.data.network.annotation.AbcJsonPost
import retrofit2.http.Body
import retrofit2.http.POST

interface SlowTeachApi {
    @AbcJsonPost
    @POST("v6/words/get_word_pronunciation")
    suspend fun load(@Body param: SlowReq): ApiResponse<SlowResponse>
}

/*
 * Retrofit service with one suspending, body-less POST to recover-login that yields an ApiResponse
 * of TempResp.
 */
package com.sylanix.businesslib.api

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.TempResp

import retrofit2.http.POST

interface BusinessLibApi {

    /**
     * 恢复登录
     */
    @POST("/v2/member/passport/recover-login")
    suspend fun recoverLogin(): ApiResponse<TempResp>

}

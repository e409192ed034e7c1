/*
 * Declares a Retrofit GET endpoint that returns the non-VIP A/B test configuration as TrailData
 * inside an ApiResponse.
 */
package com.sylanix.businesslib.data.trial

import com.sylanix.businesslib.data.ApiResponse

import retrofit2.http.GET

interface TrailApiService {

    @GET("/v2/api/api/get-non-vip-abtest-conf")
    suspend fun getTrailAbtestConf(): ApiResponse<TrailData>
}

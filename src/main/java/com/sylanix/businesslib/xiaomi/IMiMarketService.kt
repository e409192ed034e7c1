/*
 * Retrofit call for the conversion upload. @Url replaces the base URL, and the four values are
 * sent as query parameters.
 */
package com.sylanix.businesslib.xiaomi

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface IMiMarketService {

    @GET
    suspend fun getMiMarketAd(
        @Url url: String,
        @Query("appId") appId: String,
        @Query("conv_type") convType: String,
        @Query("customer_id") customerId: String,
        @Query("info") data: String
    ): MiMarketResult
}

/*
 * Retrofit API for the backend's current OSS endpoint; OssLiteManager calls it with an empty query
 * map before each upload.
 */
package com.sylanix.businesslib.osslite

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.qiniu.EndPointBean
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface OssLiteService {
    @GET("/v2/api/api/ali-endpoint")
    suspend fun getEndPoint(
        @QueryMap map: Map<String, String>
    ): ApiResponse<EndPointBean>

}

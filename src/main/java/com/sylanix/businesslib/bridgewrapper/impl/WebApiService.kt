/*
 * Retrofit interface with one suspend POST that sends a map of integers and gets the next
 * challenge's BookInfo wrapped in ApiResponse.
 */
package com.sylanix.businesslib.bridgewrapper.impl

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.lib_common.data.network.annotation.AbcJsonPost
import retrofit2.http.Body
import retrofit2.http.POST

interface WebApiService {
    @AbcJsonPost
    @POST("/v5/challenges/getNextChallengeInfo")
    suspend fun getNextBookInfo(
        @Body req: HashMap<String, Int>
    ): ApiResponse<BookInfo>


}

/*
 * Retrofit declaration of one GET call that returns the phonics print list for a member and
 * module. It is a suspend function, so it must be called from a coroutine.
 */
package com.sylanix.library.mvp.print

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.library.mvp.print.entity.ResPhonicsPrint
import retrofit2.http.GET
import retrofit2.http.Query

interface PrintService {
    @GET("/v2/book/book/phonics-print-list")
    suspend fun getPhonicsPrintList(
        @Query("member_id") member_id: String,
        @Query("use_module") module: Int
    ): ApiResponse<ResPhonicsPrint>
}

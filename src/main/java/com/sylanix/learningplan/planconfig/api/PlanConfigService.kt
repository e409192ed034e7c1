/*
 * Retrofit interface for reading-plan configuration. One GET fetches the plan items, and another
 * submits birthday, reading age, weekly reading days and reading duration as query parameters,
 * returning Aims.
 */
package com.sylanix.learningplan.planconfig.api

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.learningplan.generatelearningplan.bean.Aims
import com.sylanix.learningplan.planconfig.bean.ReadPlanItemBean
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The submit path starts with a slash, so Retrofit resolves it against the host root rather than
 * any path in the base URL. The item path does not. Retrofit omits readplan_id from the query when
 * it is null.
 */
interface PlanConfigService {
    /**
     * v3/readplan/readplan/get-readplan-item
     */
    @GET(value = "v3/readplan/readplan/get-readplan-item")
    suspend fun getReadPlanItems(): ApiResponse<ReadPlanItemBean>


    /**
     * 提交计划配置信息
     * {baseUrl}/v3/readplan/readplan/submit-readplan-info
     */
    @GET("/v3/readplan/readplan/submit-readplan-info")
    suspend fun submitReadPlanInfo(@Query("birthday") birthday:String,
                                   @Query("read_age") readAge:String,
                                   @Query("week_read_days") weekReadDays:String,
                                   @Query("read_duration") readDuration:String,
                                   @Query("readplan_id") readplan_id:String? =null
    ): ApiResponse<Aims>
}

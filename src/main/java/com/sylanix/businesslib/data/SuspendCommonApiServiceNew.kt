/*
 * Declares Retrofit endpoints for the area list, OSS upload credentials, score-popup status and
 * member renewal float-window data. getOssToken returns OssStsToken directly rather than inside
 * ApiResponse. getScoreStatus posts form-encoded fields that all default to empty strings, so it
 * can be called with no arguments.
 */
package com.sylanix.businesslib.data

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SuspendCommonApiServiceNew {

    @GET("/v2/member/address/get-area-list")
    suspend fun getAreaList(
    ): ApiResponse<AreaList>

    /**
     * 获取 oss 上传凭证
     */
    @GET("/v2/api/api/ali-sts-server")
    suspend fun getOssToken(
        @Query("member_id") member_id: String,
        @Query("token") token: String
    ): OssStsToken

    //更新评分弹窗开关配置
    @FormUrlEncoded
    @POST("/v2/api/score/status-v2")
    suspend fun getScoreStatus(
        @Field("member_id") member_id: String = "",
        @Field("version") version: String = "",
        @Field("version_source") version_source: String = "",
        @Field("channel_id") channel_id: String = ""
    ): ApiResponse<ScoreStatus>

    @GET("/v2/member/member/vip-float-window")
    suspend fun getMemberRenewData(
        @Query("member_id") member_id: String
    ): ApiResponse<MemberRenewData>

}

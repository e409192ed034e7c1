/*
 * Declares the Retrofit endpoints for the cinema feature as suspend functions, each returning its
 * payload wrapped in ApiResponse. The v2 routes identify the user by a string member_id. The v5
 * routes take an integer uid or video id instead.
 */
package com.example.movie.movie.v2

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.lib_common.data.network.annotation.AbcJsonPost
import com.example.movie.movie.activity.data.ActivityListResp
import com.example.movie.movie.activity.data.ReceiveType
import com.example.movie.movie.activity.data.ReportVideoPlayStateReq
import com.example.movie.movie.activity.data.VideoUrlListResp
import com.example.movie.movie.data.MovieBean
import com.example.movie.movie.data.MovieInfoBean
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CinemaService {

    @GET("/v2/film/video/series")
    suspend fun getMovieList(@Query("member_id") memberId: String): ApiResponse<MovieBean?>

    /**
     * receiveType defaults to the integer code of ReceiveType.PLAN, so callers get plan videos
     * unless they pass another type.
     */
    @GET("/v5/cinema/video_list")
    suspend fun getActivityMovieList(
        @Query("uid") uid: Int,
        @Query("receive_type") receiveType: Int = ReceiveType.PLAN.type
    ): ApiResponse<ActivityListResp?>

    @GET("/v2/film/video/video-url")
    suspend fun getMovieInfo(
        @Query("member_id") memberId: String,
        @Query("video_id") videoId: String
    ): ApiResponse<MovieInfoBean?>

    /**
     * The request is form-encoded, so memberId and videoId travel as form fields in the body
     * rather than as query parameters.
     */
    @FormUrlEncoded
    @POST("/v2/film/video/21-add-record")
    suspend fun addRecordIn21Days(
        @Field("member_id") memberId: String,
        @Field("video_id") videoId: Int
    ): ApiResponse<Any?>

    //新21天视频列表
    @GET("/v2/film/video/21-day-video")
    suspend fun getDay21MovieList(
        @Query("member_id") memberId: String,
    ): ApiResponse<List<MovieBean.MovieListBean?>?>

    @GET("/v5/cinema/video_play_url")
    suspend fun getVideoPlayUrl(@Query("video_id") videoId: Int): ApiResponse<VideoUrlListResp?>

    /**
     * The request object becomes the POST body, and the parameter is nullable.
     */
    @AbcJsonPost
    @POST("/v5/cinema/report_video_play")
    suspend fun reportVideoPlayState(@Body req: ReportVideoPlayStateReq?): ApiResponse<Any?>
}

/*
 * Retrofit endpoint declarations for the word-pass feature: GET calls take query parameters and
 * POST calls send form-encoded fields. Each call yields a Flowable of the server's ApiResponse
 * wrapper.
 */
package com.sylanix.words500;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.words500.mvp.data.HomeBean;
import com.sylanix.words500.mvp.data.SearchWordData;
import com.sylanix.words500.mvp.data.SubjectInfoBean;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Words500ApiService {
    /**
     * The leading slash makes each path resolve from the host root of the base URL, dropping any
     * path that URL has.
     */
    @GET("/v2/words/pass/home-page")
    Flowable<ApiResponse<HomeBean>> getWordsHome();

    @GET("/v2/words/pass/info")
    Flowable<ApiResponse<SubjectInfoBean>> getSubjectInfo(@Query("pass_id") String passId);

    @FormUrlEncoded
    @POST("/v2/words/pass/reward")
    Flowable<ApiResponse> reward(@Field("incStars") String stars);

    @FormUrlEncoded
    @POST("/v2/words/pass/submit")
    Flowable<ApiResponse<HomeBean>> submit(@Field("pass_id") String passId, @Field("duration") String duration);

    @GET("/v2/words/pass/words")
    Flowable<ApiResponse<SearchWordData>> getSearchWord(@Query("cid") String cid, @Query("name") String name);
}

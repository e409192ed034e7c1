/*
 * Declares the Retrofit endpoints for story reports, each returning an RxJava Flowable of the
 * common ApiResponse wrapper. GET calls pass their arguments as query parameters, and the
 * form-encoded POST calls send them as body fields.
 */
package com.sylanix.mystory.mvp;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.mystory.mvp.mystoryinfo.data.MyStoryInfoData;
import com.sylanix.mystory.mvp.mystoryinfo.data.StudyResultDetail;
import com.sylanix.mystory.mvp.mystorylist.data.MyStoryList;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MystoryApiService {

    @GET("/v2/member/mystory/info")
    Flowable<ApiResponse<MyStoryInfoData>> getMyStoryInfo(
            @Query("report_sn") String report_sn);

    @GET("/v5/study/book_opus_detail")
    Flowable<ApiResponse<StudyResultDetail>> getMyStoryInfoV5(
            @Query("uid") int uid, @Query("opus_id") int opusId);

    @GET("/v2/member/mystory/list")
    Flowable<ApiResponse<MyStoryList>> getMyStoryList(
            @Query("member_id") String memberId, @Query("page") int page,
            @Query("rows") int rows);

    @FormUrlEncoded
    @POST("/v2/member/mystory/remove")
    Flowable<ApiResponse<String>> postDeleteMyStory(
            @Field("member_id") String memberId,
            @Field("report_sn") String report_sn);

    /**
     * Takes no arguments, so the request goes out with no form fields or query parameters.
     */
    @POST("/v2/member/mystory/add-star")
    Flowable<ApiResponse<String>> getAddStar();

    @FormUrlEncoded
    @POST("/v2/member/mystory/share-num")
    Flowable<ApiResponse<Object>> myStoryShareNum(
            @Field("report_sn") String report_sn);


}

/*
 * Retrofit endpoints for the game screens. Each method returns an RxJava Flowable of ApiResponse,
 * built from its annotations: the GET calls send their arguments as query parameters, and the
 * FormUrlEncoded POST calls send them as form fields. Paths start with a slash, so Retrofit
 * resolves them from the host root of the base URL.
 */
package com.sylanix.game;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.game.mvp.data.BookGameInfo;
import com.sylanix.game.mvp.data.PagesBean;
import com.sylanix.game.mvp.data.WordsBean;

import io.reactivex.Flowable;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GameApiService {
    /**
     * Sends scan as an integer, e.g. book_id=42&scan=1.
     */
    @GET("/v2/book/book/activity")
    Flowable<ApiResponse<BookGameInfo>> getBookActivity(@Query("book_id") String bookId, @Query("scan") int scan);

    @Deprecated
    @GET("/v2/book/book/pages")
    Flowable<ApiResponse<ArrayList<PagesBean>>> requestPages(@Query("book_id") String bookId, @Query("member_id") String memberId);

    @Deprecated
    @GET("/v2/topic/topic/book-topic")
    Flowable<ApiResponse<ArrayList<WordsBean>>> requestWords(@Query("book_id") String bookId);

    /**
     * Duration goes out as a string, so the caller formats it first.
     */
    @FormUrlEncoded
    @POST("/v2/member/interaction/add")
    Flowable<ApiResponse> requestWordsResult(@Field("member_id") String memberId, @Field("book_id") String bookId, @Field("duration") String duration);

    /**
     * The allowCloudUpload argument is sent under the field name allow_update_audio, and type as
     * an integer.
     */
    @FormUrlEncoded
    @POST("/v2/member/score/pk-add")
    Flowable<ApiResponse> requestSentencesResult(@Field("member_id") String memberId, @Field("book_id") String bookId, @Field("score") String score, @Field("path") String path, @Field("duration") String duration, @Field("type") int type, @Field("allow_update_audio") int allowCloudUpload);

}

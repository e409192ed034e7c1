/*
 * Declares the quiz backend calls as a Retrofit interface: fetching a book's test questions and
 * submitting scores and study reports. Every call returns an RxJava Flowable wrapping ApiResponse,
 * so no request is sent until it is subscribed.
 */
package com.sylanix.quiz;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.data.network.annotation.AbcJsonPost;
import com.sylanix.quiz.mvp.StarDataBean;
import com.sylanix.quiz.mvp.data.BookTest;
import com.sylanix.quiz.mvp.data.BookTestList;
import com.sylanix.quiz.mvp.data.QuizReportReq;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The v2 calls take the book id as a string, as a query parameter or form field, while the v5
 * calls send JSON bodies marked with AbcJsonPost. postQuizGrade sends six form fields, with
 * duration and both plan ids as integers.
 */
public interface QuizApiService {

    /**
     * 获取测试题
     *
     * @param book_id 书的id
     */
    @GET("/v2/book/book/test")
    Flowable<ApiResponse<ArrayList<BookTest>>> getBookTest(@Query("book_id") String book_id);

    /**
     * 获取测试题 v5
     */
    @AbcJsonPost
    @POST("/v5/book/test")
    Flowable<ApiResponse<BookTestList>> getBookTestNew(@Body HashMap<String, Integer> map);

    /**
     * 提交测试结果
     *
     * @param book_id    书的id
     * @param quiz_json  quiz_json
     * @param duration   学习时长
     */
    @FormUrlEncoded
    @POST("/v2/member/score/quiz")
    Flowable<ApiResponse<StarDataBean>> postQuizGrade(@Field("book_id") String book_id, @Field("quiz_json") String quiz_json, @Field("duration") int duration, @Field("cid") String cid, @Field("plan_id") int plan_id, @Field("new_plan_id") int new_plan_id);

    /**
     * 提交学习结果
     */
    @AbcJsonPost
    @POST("/v5/study/report_advance")
    Flowable<ApiResponse<Object>> uploadQuizReport(@Body QuizReportReq quizReportReq);
}

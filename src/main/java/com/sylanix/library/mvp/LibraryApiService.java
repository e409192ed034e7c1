/*
 * Declares the Retrofit endpoints for the library screens. Each method returns a Flowable of
 * ApiResponse, and the RxJava adapter sends the request only when the Flowable is subscribed, once
 * per subscription. @FormUrlEncoded methods send @Field values as a form body, @GET methods append
 * @Query values to the URL, and @Body methods hand a request object to the converter. Each path
 * begins with a slash, so Retrofit resolves it against the base URL's host and drops any path the
 * base URL has.
 */
package com.sylanix.library.mvp;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.BookActivity;
import com.sylanix.businesslib.data.StudyPlanData;
import com.sylanix.businesslib.data.WordCardData;
import com.sylanix.lib_common.data.network.annotation.AbcJsonPost;
import com.sylanix.library.mvp.bookactivity.data.AIAnimationPlayInfo;
import com.sylanix.library.mvp.bookactivity.data.NewBookInfo;
import com.sylanix.library.mvp.bookpreview.data.BookInfo;
import com.sylanix.library.mvp.bookpreview.data.TopicData;
import com.sylanix.library.mvp.bookreadfollow.data.ResultInfo;
import com.sylanix.library.mvp.bookreadfollow.data.ScoreData;
import com.sylanix.library.mvp.bookreadfollow.data.StarResultData;
import com.sylanix.library.mvp.bookreadfollow.data.WordTranslateDataReq;
import com.sylanix.library.mvp.bookreadfollow.data.WordTranslateDataResp;
import com.sylanix.library.mvp.bookreadfollow.data.WorksListRes;
import com.sylanix.library.mvp.corewords.data.BookDetails;
import com.sylanix.library.mvp.corewords.model.param.BookDetailsParam;
import com.sylanix.library.mvp.http.req.BookReportReq;
import com.sylanix.library.mvp.http.req.ReqWordsCollect;
import com.sylanix.library.mvp.http.resp.BookReportResp;
import com.sylanix.library.mvp.libraryentrance.data.LibraryEntranceBean;
import com.sylanix.library.mvp.wordcard.data.FlashCardRecommend;
import com.sylanix.library.mvp.wordcard.data.StarData;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LibraryApiService {

  /**
   * Uses the same path as uploadReadDuration but a different field set, so the server tells the
   * two apart only by which fields arrive; int fields are sent as decimal text.
   */
  @FormUrlEncoded
  @POST("/v2/member/score/pass")
  Flowable<ApiResponse<StarResultData>> uploadReadRecord(@Field("book_id") String bookId, @Field("duration") String time, @Field("page") String pageNum, @Field("plan_id") int planId, @Field("new_plan_id") int newPlanId);

  /**
   * words_json is sent as the given string, so the caller must serialize the word scores before
   * calling.
   */
  @FormUrlEncoded
  @POST("/v2/member/score/words-score")
  Flowable<ApiResponse<StarData>> uploadWordsScore(@Field("book_id") String bookId, @Field("duration") String time, @Field("cid") String chapterId, @Field("words_json") String wordsScore, @Field("submit_type") String type, @Field("plan_id") int planId, @Field("new_plan_id") int newPlanId);

  /**
   * Sends member_id explicitly, which uploadReadRecord does not do on the same path.
   */
  @FormUrlEncoded
  @POST("/v2/member/score/pass")
  Flowable<ApiResponse<Object>> uploadReadDuration(@Field("member_id") String memberId, @Field("book_id") String bookId, @Field("duration") String time);


  @GET("/v2/member/member/flash-card-recommend")
  Flowable<ApiResponse<FlashCardRecommend>> getFlashCardRecommend(@Query("member_id") String memberId);

  /**
   * The book id goes in the query string, and the result is the list of preview word cards.
   */
  @GET("/v2/book/book/preview-words")
  Flowable<ApiResponse<ArrayList<WordCardData>>> getWordCards(@Query("book_id") String bookId);

  /**
   * book_ids is a single form field, so the caller decides how several ids are joined into one
   * string.
   */
  @FormUrlEncoded
  @POST("/v2/member/fm/set-fm")
  Flowable<ApiResponse<Object>> addOrRemoveBooksFm(@Field("action") int action, @Field("book_ids") String ids, @Field("member_id") String memberId);

  @FormUrlEncoded
  @POST("/v2/rank/rank/book-score")
  Flowable<ApiResponse<ScoreData>> getBookScore(@Field("book_id") String bookId, @Field("score") String score, @Field("type") String type, @Field("goldStars") String gold, @Field("report_sn") String reportSn, @Field("plan_id") int planId);

  /**
   * Declared with a raw ApiResponse, so the payload is not typed and callers get no compile-time
   * check on it.
   */
  @FormUrlEncoded
  @POST("/v2/member/mystory/click-like")
  Flowable<ApiResponse> rankingClickLike(@Field("report_sn") String reportSn, @Field("click_type") String clickType, @Field("plan_id") int planId);

  /**
   * Every map entry becomes one form field; Retrofit rejects a null key or value in a FieldMap
   * with IllegalArgumentException.
   */
  @FormUrlEncoded
  @POST("/v2/member/feedback/add")
  Flowable<ApiResponse<Object>> postFeedback(@FieldMap Map<String, String> params);

  /**
   * Takes no parameters and lives under the v3 prefix, unlike most of the calls here.
   */
  @GET("/v3/readplan/readplan/get-user-readplan")
  Flowable<ApiResponse<StudyPlanData>> getPlanData();

  @GET("/v2/topic/topic/book-topic")
  Flowable<ApiResponse<ArrayList<TopicData>>> getTopicData(@Query("book_id") String bookId);

  /**
   * Returns the same BookActivity type as getBookActivity, but it is keyed by plan_id instead of
   * new_plan_id and scan.
   */
  @GET("/v2/member/plan/activity")
  Flowable<ApiResponse<BookActivity>> getSPlanBookActivity(@Query("book_id") String bookId, @Query("plan_id") int planId);

  @GET("/v2/book/book/info")
  Flowable<ApiResponse<BookInfo>> getBookInfo(@Query("id") String id, @Query("type") int type);

  @GET("/v2/book/book/activity")
  Flowable<ApiResponse<BookActivity>> getBookActivity(@Query("book_id") String bookId, @Query("new_plan_id") int newPlanId, @Query("scan") int scan);

  @GET("/v2/book/book/new-info")
  Flowable<ApiResponse<NewBookInfo>> getNewInfo(@Query("book_id") String bookId, @Query("plan_id") int planId, @Query("new_plan_id") int newPlanId, @Query("scan") int scan);

  @GET("/v2/member/mystory/book-list")
  Flowable<ApiResponse<ResultInfo>> getReadResult(@Query("book_id") String bookId, @Query("plan_id") int planId);

  /**
   * Paged by page and page_size, and it takes a numeric uid where the older getReadResult takes
   * plan_id.
   */
  @GET("/v5/study/book_opus_list")
  Flowable<ApiResponse<WorksListRes>> getReadResultNew(@Query("book_id") String bookId, @Query("uid") int uid,
      @Query("page") int page, @Query("page_size") int pageSize);

  /**
   * A POST with neither fields nor a body, for which Retrofit sends an empty request body.
   */
  @POST("/v2/member/mystory/add-star")
  Flowable<ApiResponse<String>> getAddStar();

  /**
   * allow_upload_audio is sent as an int, like the plan ids.
   */
  @FormUrlEncoded
  @POST("/v2/member/score/add")
  Flowable<ApiResponse<Object>> uploadFollowReadScore(
          @Field("book_id") String bookId,
          @Field("duration") String time,
          @Field("score") String score,
          @Field("path") String path,
          @Field("plan_id") int planId,
          @Field("new_plan_id") int newPlanId,
          @Field("allow_upload_audio") int allowUploadAudio
  );

  /**
   * JSON-body counterpart of the form-encoded score upload; every field travels inside
   * BookReportReq.
   */
  @AbcJsonPost
  @POST("/v5/study/report_book")
  Flowable<ApiResponse<BookReportResp>> uploadFollowReadScoreV5(@Body BookReportReq request);

  /**
   * The Java parameter badge is sent under the form field name type.
   */
  @FormUrlEncoded
  @POST("/v2/member/book/favourite")
  Flowable<ApiResponse<Object>> collection(@Field("book_id") String bookId,
                                           @Field("type") int badge);

  /**
   * member_id is passed in the query string here rather than in a form body.
   */
  @GET("/v2/book/ai-lesson/get-play-info")
  Flowable<ApiResponse<AIAnimationPlayInfo>> getAIAnimationPlayInfo(@Query("book_id") String bookId,
                                                                     @Query("member_id")String memberId);

  @FormUrlEncoded
  @POST("/v2/member/mystory/share-num")
  Flowable<ApiResponse<Object>> myStoryShareNum(@Field("report_sn") String reportSn);


  @FormUrlEncoded
  @POST("/v2/member/look/batch")
  Flowable<ApiResponse<String>> uploadLookBatch(@Field("book_id") String bookId);

  @GET("/v2/book/library/entrance-config")
  Flowable<ApiResponse<LibraryEntranceBean>> getLibraryEntrance();

  /**
   * The collection request is a JSON body, whereas collectInteractWords sends its words as one
   * form field.
   */
  @AbcJsonPost
  @POST("/v5/words-remember/collect-words")
  Flowable<ApiResponse<Object>> collectWordsV5(@Body ReqWordsCollect request);

  /**
   * Sits under the v6 prefix, and the parameters travel inside the JSON body rather than the query
   * string.
   */
  @AbcJsonPost
  @POST("/v6/book/detail")
  Flowable<ApiResponse<BookDetails>> fetchBookDetails(@Body BookDetailsParam request);

  /**
   * words_str is one string, so the caller must join the words before calling.
   */
  @FormUrlEncoded
  @POST("/v2/member/score/interact-words")
  Flowable<ApiResponse<Object>> collectInteractWords(@Field("book_id") String bookId,
                                                   @Field("words_str") String wordStr);

  /**
   * Its path sits outside the numbered version prefixes the other endpoints use.
   */
  @AbcJsonPost
  @POST("/ai_tutor/v2/get_word_info")
  Flowable<ApiResponse<WordTranslateDataResp>> getWordTranslate(@Body WordTranslateDataReq reqBody);
}

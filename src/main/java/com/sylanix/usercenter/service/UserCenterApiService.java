/*
 * Declares the user-center HTTP endpoints as a Retrofit interface: Retrofit generates the
 * implementation, each annotation gives the path and parameters, and each reply is decoded into an
 * ApiResponse wrapping the named payload type. Each call returns an RxJava Flowable, so the
 * request runs when the Flowable is subscribed to rather than when the method is called. Every
 * path begins with a slash, so it resolves from the host root of the base URL and drops any path
 * the base URL carries.
 */
package com.sylanix.usercenter.service;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.usercenter.mvp.coupon.CouponList;
import com.sylanix.usercenter.mvp.feedback.info.FeedbackInfoBean;
import com.sylanix.usercenter.mvp.feedback.list.FeedbackListBean;
import com.sylanix.usercenter.mvp.feedback.post.FeedbackTypeBean;
import com.sylanix.usercenter.mvp.logoff.ReasonData;
import com.sylanix.usercenter.mvp.main.data.KFInfo;
import com.sylanix.usercenter.mvp.report.data.ReportPreviewInfo;
import com.sylanix.usercenter.new_version.sharev2.ChangeLocationEntry;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface UserCenterApiService {
    /** 获取我的-账户-表格数据 */
    @GET("/v2/member/report/list")
    Flowable<ApiResponse<UserCenterReportBookListResponseBean>> getBookList(@QueryMap Map<String, Object> map);

    @GET("/v2/member/member/order-list")
    Flowable<ApiResponse<UserCenterHistoryResponseBean>> getHistory(@Query("member_id") String member_id);


    @GET("/v2/member/report/time")
    Flowable<ApiResponse<UserCenterReportResponseBean>> getDateList(@Query("member_id") String member_id);

    @GET("/v2/member/member/report")
    Flowable<ApiResponse<UserCenterReportBookInforReadResponseBean>> getReadReport(@Query("reportsn") String reportsn);

    @GET("/v2/member/member/pk-report")
    Flowable<ApiResponse<UserCenterReportBookInforPkResponseBean>> getPkReport(@Query("reportsn") String reportsn, @Query("member_id") String member_id);

    @FormUrlEncoded
    @POST("/v2/member/member/edit-baby-info")
    Flowable<ApiResponse<UserEntity>> saveUserInfor(@FieldMap Map<String, Object> map);

    @GET("/v2/member/member/coupon-list")
    Flowable<ApiResponse<CouponList>> getCouponList(@Query("member_id") String member_id);


    @GET("/v2/api/api/get-kf")
    Flowable<ApiResponse<KFInfo>> getKFInfo();

    @GET("/v2/member/passport/app-gift-list")
    Flowable<ApiResponse<UserCenterGiftList>> getGiftList();

    @FormUrlEncoded
    @POST("/v2/member/passport/app-bind-gift")
    Flowable<ApiResponse<PostGiftCardResponse>> bindGiftCard(@Field("password_code") String password_code);

    @GET("/v2/member/report/show-report")
    Flowable<ApiResponse<ReportPreviewInfo>> getReportPreviewInfo();

    @GET("/v2/member/member/get-ip-area")
    Flowable<ApiResponse<ChangeLocationEntry>> getIpArea();

    /**
     * Unlike saveUserInfor, this field map is typed String to String, so its values must already
     * be strings.
     */
    @FormUrlEncoded
    @POST("/v2/member/member/modify-area")
    Flowable<ApiResponse<Map<Object, Object>>> modifyArea(@FieldMap Map<String, String> map);

    @GET("/v2/member/passport/cancel-reason-list")
    Flowable<ApiResponse<Map<String, List<ReasonData>>>> getLogoffReasonList();

    @FormUrlEncoded
    @POST("/v2/member/passport/cancel")
    Flowable<ApiResponse<Object>> logoff(@Field("code") String code, @Field("reason_id") String reasonId);


    @FormUrlEncoded
    @POST("/v2/member/member/cancel-account")
    Flowable<ApiResponse<Object>> logoffEmailAccount(@Field("member_id") String member_id, @Field("reason_id") String reason_id, @Field("password") String password);

    @GET("/v2/member/feedback/type")
    Flowable<ApiResponse<ArrayList<FeedbackTypeBean>>> getFeedbackType();

    /**
     * The raw ApiResponse gives the converter no payload type, unlike the parameterised calls
     * above.
     */
    @FormUrlEncoded
    @POST("/v2/member/feedback/add")
    Flowable<ApiResponse> postFeedback(@FieldMap Map<String, String> map);

    /**
     * page is an int, so it is always sent and can never be omitted as null.
     */
    @GET("/v2/member/feedback/my-feedback")
    Flowable<ApiResponse<FeedbackListBean>> getMyFeedbackList(@Query("page") int page);

    @GET("/v2/member/feedback/feedback-info")
    Flowable<ApiResponse<FeedbackInfoBean>> getMyFeedbackInfo(@Query("feedback_id") String feedback_id);

    /** 故事评分 */
    @FormUrlEncoded
    @POST("/v2/api/score/report")
    Flowable<ApiResponse> reportScore(@FieldMap Map<String, String> map);
}

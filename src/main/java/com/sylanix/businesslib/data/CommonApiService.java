package com.sylanix.businesslib.data;

import com.sylanix.businesslib.data.bookcache.BookListReqV6;
import com.sylanix.businesslib.data.bookcache.BookListRespV5;
import com.sylanix.businesslib.data.clock.ClockPopupReq;
import com.sylanix.businesslib.data.clock.ClockPopupResp;
import com.sylanix.businesslib.userbehavior.req.BehaviorInfoReq;
import com.sylanix.lib_common.data.network.annotation.AbcJsonPost;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Flowable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app API calls shared by the modules: configuration, study plan, login and account, launch
 * and behaviour reports. Paths are absolute, so only the host of the base URL matters.
 */
public interface CommonApiService {

    /** The app configuration (ConfigResponse). */
    @GET("/v5/user/get_conf_data")
    Flowable<ApiResponse<ConfigResponse>> getConfigData();

    /** The logged-in user's reading plan. */
    @GET("/v5/study/my-plan")
    Flowable<ApiResponse<PlanInfo>> fetchMyPlan();

    /** Sets the plan's level (level, start_level, reset, birthday). */
    @FormUrlEncoded
    @POST("/v5/study/set-level")
    Flowable<ApiResponse> submitPlan(@FieldMap HashMap<String, Object> map);

    /** Whether the privacy policy changed and must be shown again. */
    @GET("/v5/user/policy_has_pop")
    Flowable<ApiResponse<String>> policyHasPop();

    @AbcJsonPost
    @POST("/v5/user/report_app_launch")
    Flowable<ApiResponse<Object>> reportAppLaunch(@Body DeviceInfoBean deviceInfoBean,
                                                  @Query("timestamp") String timestamp,
                                                  @Query("sign") String sign);

    @AbcJsonPost
    @POST("/v5/user/report_user_behavior")
    Call<ApiResponse<Object>> userBehavior(@Body BehaviorInfoReq behaviorInfoReq,
                                           @Query("timestamp") String timestamp,
                                           @Query("sign") String sign);

    @AbcJsonPost
    @POST("/v5/clock/popup")
    Call<ApiResponse<ClockPopupResp>> getPopup(@Body ClockPopupReq req);

    /** A page of books by level and sort (the rank caches of bookcache). */
    @AbcJsonPost
    @POST("/v6/book/list")
    Call<ApiResponse<BookListRespV5>> getBookListV6(@Body BookListReqV6 req);

    // ---------------------------------------------------------------- login and account

    /** Login with account (phone or e-mail) and password. */
    @FormUrlEncoded
    @POST("/v5/user/login")
    Flowable<ApiResponse<UserEntity>> doLogin(@retrofit2.http.Field("account") String account,
                                              @retrofit2.http.Field("password") String password);

    @FormUrlEncoded
    @POST("/v5/user/guest_register")
    Flowable<ApiResponse<UserEntity>> doGuestRegister(@retrofit2.http.Field("open_id") String openId,
                                                      @retrofit2.http.Field("app_id") String appId);

    /** Guest login with the TAL account session token. */
    @FormUrlEncoded
    @POST("/v5/user/tal_guest_login")
    Flowable<ApiResponse<UserEntity>> talGuestLogin(@retrofit2.http.Field("tal_token") String talToken);

    /** Login with the code that the TAL account SDK hands back. */
    @FormUrlEncoded
    @POST("/v5/user/tal_login")
    Flowable<ApiResponse<UserEntity>> talLoginByCode(@retrofit2.http.Field("code") String code);

    @FormUrlEncoded
    @POST("/v5/user/tal_third_login")
    Flowable<ApiResponse<UserEntity>> talThirdLogin(@retrofit2.http.Field("auth_code") String authCode);

    /** The signed-in user (the callers pass the member id, as StudyFlowApi.requestUserInfo names it). */
    @GET("/v5/user/info")
    Flowable<ApiResponse<UserEntity>> requestUserInfo(@Query("member_id") String memberId);

    @GET("/v5/user/abc_info")
    Flowable<ApiResponse<UserEntity>> abcGetInfo(@Query("token") String token);

    @FormUrlEncoded
    @POST("/v5/user/bind_push_id")
    Flowable<ApiResponse> bindPushId(@retrofit2.http.Field("push_token") String pushToken,
                                     @retrofit2.http.Field("type") String type);

    /** Which login pages are offered (one-key, phone). */
    @GET("/v5/user/login_resp")
    Flowable<ApiResponse<LoginResp>> getLoginResp();

    @FormUrlEncoded
    @POST("/v5/user/tal_send_sms")
    Flowable<ApiResponse<List<String>>> talSendSms(@retrofit2.http.Field("phone") String phone,
                                                  @retrofit2.http.Field("type") String type);

    @FormUrlEncoded
    @POST("/v5/user/tal_bind_phone")
    Flowable<ApiResponse<UserEntity>> talBindPhone(@retrofit2.http.Field("phone") String phone,
                                                   @retrofit2.http.Field("code") String code,
                                                   @retrofit2.http.Field("open_id") String openId,
                                                   @retrofit2.http.Field("union_id") String unionId,
                                                   @retrofit2.http.Field("token") String token);

    @FormUrlEncoded
    @POST("/v5/user/send_code")
    Flowable<ApiResponse> requestCode(@retrofit2.http.Field("phone") String phone,
                                      @retrofit2.http.Field("type") int type);
}

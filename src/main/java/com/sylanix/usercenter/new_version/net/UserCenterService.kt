/*
 * Declares the user center HTTP endpoints as suspend functions, each returning its payload wrapped
 * in ApiResponse. GET calls pass values as query parameters and form-encoded POST calls pass them
 * as form fields. getChallengeListByCid instead sends a ChallengeReq body marked with AbcJsonPost.
 */
package com.sylanix.usercenter.new_version.net

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.ChallengeInfo
import com.sylanix.businesslib.data.PlanInfo
import com.sylanix.businesslib.data.TempResp
import com.sylanix.businesslib.data.UserEntity
import com.sylanix.businesslib.data.V5UserInfo
import com.sylanix.businesslib.data.req.ChallengeReq
import com.sylanix.lib_common.data.network.annotation.AbcJsonPost
import com.sylanix.usercenter.mvp.main.data.KFInfo
import com.sylanix.usercenter.new_version.ui.account.data.UserVipInfo
import com.sylanix.usercenter.service.PostGiftCardResponse
import com.sylanix.usercenter.service.UserCenterGiftList

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface UserCenterService {
    /**获取用户信息*/
    @GET("/v2/member/member/info")
    suspend fun fetchUserInfo(@Query("member_id") memberId:String): ApiResponse<UserEntity>

    @GET("/v5/study/my-plan")
    suspend fun fetchMyPlan(): ApiResponse<PlanInfo>

    /**
     * Takes the uid as an Int, while fetchUserInfo sends member_id as a String.
     */
    @GET("/v5/user/info")
    suspend fun fetchV5UserInfo(@Query("uid") uid: Int): ApiResponse<V5UserInfo>

    /**
     * Calls the unread feedback count endpoint with the member id as an Int; the payload is typed
     * only as Any, so callers must interpret it themselves.
     */
    @GET("/v2/member/feedback/get-unread-feedback-count")
    suspend fun getConfigInfo(@Query("member_id") uid:Int): ApiResponse<Any>

    @GET("/v2/member/passport/app-gift-list")
    suspend fun getGiftList(): ApiResponse<UserCenterGiftList>

    /**
     * Sends the card code as the password_code form field, the same field GiftCardAdapter shows as
     * the card number of each gift row.
     */
    @FormUrlEncoded
    @POST("/v2/member/passport/app-bind-gift")
    suspend fun bindGiftCard(@Field("password_code") password_code: String): ApiResponse<PostGiftCardResponse>

    @GET("/v2/api/api/get-kf")
    suspend fun getKFInfo(): ApiResponse<KFInfo>

    @FormUrlEncoded
    @POST("/v2/member/member/send-muti-login-sms")
    suspend fun sendMutiLoginSMS(@Field("action") action:String): ApiResponse<TempResp>

    /**
     * Posts the action together with a code form field; the SMS from sendMutiLoginSMS uses only
     * the action field.
     */
    @FormUrlEncoded
    @POST("/v2/member/member/set-muti-device")
    suspend fun setMutiLoginDevice(@Field("action") action:String, @Field("code") code:String): ApiResponse<TempResp>

    /**
     * Although it only reads data, this is a form POST with the member id as an Int field,
     * answered with UserVipInfo.
     */
    @FormUrlEncoded
    @POST("/v2/member/member/get-user-expire-time")
    suspend fun getUserExpireTime(@Field("member_id") uid:Int): ApiResponse<UserVipInfo>

    /**
     * Sends the member id as a String and the Int type argument under the form field named unlock.
     */
    @FormUrlEncoded
    @POST("/v2/member/member/set-study-flow-unlock")
    suspend fun setStudyFlowUnlock(@Field("member_id") memberId:String, @Field("unlock") type: Int): ApiResponse<Any>

    @AbcJsonPost
    @POST("/v5/challenges/getChallengeListByCid")
    suspend fun getChallengeListByCid(@Body req: ChallengeReq): ApiResponse<ChallengeInfo>
}

/*
 * Declares the HTTP endpoints for email login, registration, activation, forgotten-password email,
 * password reset and guest login, each as a suspend function. Five of them send the caller's
 * form-encoded field map as the POST body. Guest login sends only a tal_token field. Each call
 * returns an ApiResponse that wraps its parsed result entity.
 */
package com.sylanix.model.login.mvp.email_login.api

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.UserEntity
import com.sylanix.model.login.mvp.email_login.repository.ForgetEmailPwdResultEntity
import com.sylanix.model.login.mvp.email_login.repository.RegistEmailResultEntity
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit builds the implementation at runtime. Relative paths resolve against the base URL, but
 * the guest-login path starts with a slash, so it resolves against the host root instead.
 */
interface IEmailLoginApi {
    /**
     * 邮箱登录
     */
    @POST("v2/member/passport/email-login")
    @FormUrlEncoded
    suspend fun emailLogin(@FieldMap map: HashMap<String, String>): ApiResponse<UserEntity>

    /**
     * 邮箱注册
     */
    @POST("v2/member/member/email-register")
    @FormUrlEncoded
    suspend fun emailRegist(@FieldMap map: HashMap<String, String>): ApiResponse<RegistEmailResultEntity>

    /**
     * 邮箱激活
     */
    @POST("v2/member/member/email-active")
    @FormUrlEncoded
    suspend fun emailActive(@FieldMap map: HashMap<String, String>): ApiResponse<UserEntity>

    /**
     * 邮箱重设密码
     */
    @POST("v2/member/member/forget-email-pass")
    @FormUrlEncoded
    suspend fun emailForget(@FieldMap map: HashMap<String, String>): ApiResponse<ForgetEmailPwdResultEntity>

    /**
     * 邮箱重置密码
     */
    @POST("v2/member/member/reset-pass")
    @FormUrlEncoded
    suspend fun emailRestPwd(@FieldMap map: HashMap<String, String>): ApiResponse<UserEntity>

    /**
     * 游客登录
     */
    @POST("/v2/member/passport/guest-login")
    @FormUrlEncoded
    suspend fun doGuestLogin(@Field("tal_token") talToken: String): ApiResponse<UserEntity>
}

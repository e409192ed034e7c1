package com.sylanix.model.login.mvp.email_login.vm

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.UserEntity
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.model.login.mvp.email_login.api.api
import com.sylanix.model.login.mvp.email_login.repository.ForgetEmailPwdResultEntity
import com.sylanix.model.login.mvp.email_login.repository.RegistEmailResultEntity

/**
 * 邮箱登录逻辑
 *
 */

class EmailLoginRepository : BaseRepository() {

    /**
     * 邮箱登录
     */
    suspend fun emailLogin(map: HashMap<String, String>): ApiResponse<UserEntity> =
        api.emailLogin(map)

    /**
     * 邮箱注册
     */
    suspend fun emailRegist(map: HashMap<String, String>): ApiResponse<RegistEmailResultEntity> =
        api.emailRegist(map)

    /**
     * 邮箱激活
     */
    suspend fun emailActive(map: HashMap<String, String>): ApiResponse<UserEntity> =
        api.emailActive(map)

    /**
     * 发送重置密码的邮件
     */
    suspend fun emailForget(map: HashMap<String, String>): ApiResponse<ForgetEmailPwdResultEntity> =
        api.emailForget(map)

    /**
     * 邮箱重置密码
     */
    suspend fun emailRestPwd(map: HashMap<String, String>): ApiResponse<UserEntity> =
        api.emailRestPwd(map)

    /**
     * 游客登录
     */
    suspend fun doGuestLogin(tal_token: String): ApiResponse<UserEntity> =
        api.doGuestLogin(tal_token)
}

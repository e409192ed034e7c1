package com.sylanix.model.login.mvp.email_login.vm

import com.sylanix.businesslib.data.UserEntity
import com.sylanix.model.login.mvp.email_login.repository.ActiveEmailResultEntity
import com.sylanix.model.login.mvp.email_login.repository.ForgetEmailPwdResultEntity
import com.sylanix.model.login.mvp.email_login.repository.RegistEmailResultEntity
import com.sylanix.model.login.mvp.email_login.repository.ResetEmailPwdResultEntity

/**
 * 邮箱注册流程中
 * 登录
 * 激活
 * 等各种账号操作
 * EmailLoginResult是用作登录结果为 登录状态, 结果, 以及失败的信息的
 *
 */

 /**
  * Sealed用于提供登录活动的各种结果流程
  * 使用 对应的Result Entity来展示结果
  *
  */
sealed class EmailLoginResult {

    /**
     * 用于表示成功登录后的状态
     * LoginSuccess
     */
    data class LoginSuccess(val user: UserEntity): EmailLoginResult()

    /**
     * 用于表示失败登录
     * FailedLogin
     */
    data class Error(val errorCode: Int, val msg: String): EmailLoginResult()

    /**
     * 游客登录
     */
    data class GuestLoginSuccess(val user: UserEntity): EmailLoginResult()

    /**
     * 游客登录的结果在这里
     */
    data class GuestLoginResult(val result: UserEntity): EmailLoginResult()

    /**
     * 获得注册结果
     */
    data class RegistEmailResult(val result: RegistEmailResultEntity): EmailLoginResult()

    /**
     * 邮箱激活结果
     */
    data class ActiveEmailResult(val result: ActiveEmailResultEntity): EmailLoginResult()

    /**
     * 忘记邮箱密码结果
     */
    data class ForgetEmailPwdResult(val result: ForgetEmailPwdResultEntity): EmailLoginResult()

    /**
     * 重置邮箱密码
     */
    data class ResetEmailPwdResult(val result: ResetEmailPwdResultEntity): EmailLoginResult()


}

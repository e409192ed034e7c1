/*
 * Holds the string keys for email and email password data, together with the integer error codes
 * of the login module, as compile-time constants.
 */
package com.sylanix.model.login.mvp.constant

/**
 * @Description 登录相关内容的数据常量类
 */
object LoginConstant {

    const val EMAIL_DATA = "email"
    const val EMAIL_PWD_DATA = "email_pwd"

    const val EMAIL_ERROR_CODE_PWD = 34005

    const val ERROR_CODE_34000 = 34000

    const val ERROR_CODE_34001 = 34001

    const val ERROR_CODE_34003 = 34003

    const val ERROR_CODE_34004 = 34004

    const val ERROR_CODE = -1

}

/*
 * Declares an ARouter provider contract for third-party login: it supplies a layout id, starts
 * login with a request code and an optional callback, and refreshes that layout.
 */
package com.sylanix.businesslib.login

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

interface IUnionLoginService : IProvider {

    /**本地保存第三方登录类型的key*/
    val SP_LOCAL_THIRD_LOGIN_TYPE: String
        get() = "local_third_login_type"

    /**获取联合登录布局id*/
    fun getUnionLayoutId(): Int

    /**登录*/
    fun login(activity: Activity, requestCode: Int, callback: OnLoginCallback? = null)

    /**更新联合登录布局*/
    fun updateUnionLayout(activity: Activity)
}

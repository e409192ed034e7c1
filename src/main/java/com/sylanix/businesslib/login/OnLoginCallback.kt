/*
 * Reports a login result: the entity on success, the failed type otherwise.
 */
package com.sylanix.businesslib.login

import com.sylanix.businesslib.arouter.huawei.LoginEntity

/**登录类型的回调*/
interface OnLoginCallback {

    fun onSuccess(entity: LoginEntity)

    fun onFail(loginType: LoginType)
}

/*
 * Turns failures into user feedback: an ApiException whose code signals a login problem gets a
 * dialog or a forced logout, and any other failure is converted and shown as a toast.
 * onHandlerException is the entry point; it calls onInterceptException first and falls back to
 * convertException and a toast only when that returns false.
 */
package com.sylanix.ktx.exception

import android.app.Activity
import android.text.TextUtils
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.dialog.UserLoginOffLineManager
import com.sylanix.businesslib.event.logout.NoLogoutDialog
import com.sylanix.businesslib.login.LoginAliLog
import com.sylanix.ktx.extension.showToast
import com.sylanix.ktx.utils.ActivityUtil
import com.sylanix.lib_common.aliyunLog.AliYunLogUtil
import com.sylanix.lib_common.base.BizDialog
import com.sylanix.lib_common.data.network.exception.ApiException
import com.sylanix.lib_common.data.network.exception.ExceptionEngine
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.talusercenter.TalUCApi

class DefaultExceptionHandler : IExceptionHandler {
    override fun convertException(e: Throwable?): ApiException {
        return if (e is ApiException) e else ExceptionEngine.handleException(e)
    }

    override fun onHandlerException(activity: Activity?, e: Throwable?) {
        // Interception sees the raw throwable, so only exceptions that already are ApiException
        // can be intercepted; ones converted on the next line can only reach the toast.
        if (!onInterceptException(activity, e)) {
            val apiException = convertException(e)
            // TextUtils.isEmpty is true for null, so a null or empty message shows no toast.
            if (!TextUtils.isEmpty(apiException.message)) {
                showToast(apiException.message ?: "")
            }
        }
    }

    override fun onInterceptException(activity: Activity?,e: Throwable?): Boolean {
        if (e is ApiException) {
            val code = e.code
            val message = e.message
            e.printStackTrace()
            LogUtil.e("app-error:" + code + ":" + message + ">>>>>>>" + Unit, "onInterceptException")
            // With no activity passed and no top activity, nothing is intercepted, not even code
            // 1000, and the caller falls back to a toast.
            val atv = activity?:ActivityUtil.instance.currentTopActivityOrNull()?:return false
            when (code) {
                //退出登录
                1000 -> {
                    UserLoginOffLineManager.show(atv)
                    return true
                }
                //需要重新token，登出。 MUST LOGOUT AND GO TO LOGIN PAGE
                900, 2004, 308 -> {
                    // While the offline view is showing, this branch is skipped and the method
                    // returns false at the end, so the message is toasted instead.
                    if (!UserLoginOffLineManager.isViewShowing()) {
                        if(!atv.javaClass.isAnnotationPresent(NoLogoutDialog::class.java)){
                            try {
                                BizDialog.showInstance("com.sylanix.businesslib.dialog.LoginStatusErrorDialog", atv)
                            } catch (e: Exception) { }
                        }
                        try {
                            //add to analy ALi
                            AliYunLogUtil.create(LoginAliLog())
                                .addMessage("from onInterceptException logout with code ${e.code} and UserLoginOffLineManager:${!UserLoginOffLineManager.isViewShowing()}")
                                .report()
                        }catch(e:Exception){}
                        // Logout and data clearing also run for annotated activities that got no
                        // dialog, and failures in the dialog or the report are swallowed, so these
                        // two calls are still reached.
                        TalUCApi.getTalUserSession().logoutByOthers()
                        DataManager.clearUserData()
                        return true
                    }
                }
            }
        }
        LogUtil.e("app-error:" + e?.message + ">>>>>>>" + e?.printStackTrace(), "NotonInterceptException")
        return false
    }
}

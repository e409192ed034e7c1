/*
 * Unwraps an ApiResponse inside a coroutine: await returns the data on success, and otherwise logs
 * the business error to the AliYun log, raises it as an ApiException and passes it to the
 * exception handler in IKtxConfig. The failure then ends either as a CancellationException, which
 * coroutines treat as cancellation rather than an error, or as a null result; awaitResult returns
 * the response unchanged.
 */
package com.sylanix.ktx.net

import android.app.Activity
import com.sylanix.businesslib.UserDataManager
import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.ktx.exception.DefaultExceptionHandler
import com.sylanix.ktx.utils.IKtxConfig
import com.sylanix.lib_common.aliyunLog.AliYunLogUtil
import com.sylanix.lib_common.aliyunLog.bean.PDLogNetwork
import com.sylanix.lib_common.data.network.exception.ApiException
import java.util.concurrent.CancellationException

suspend inline fun <T> ApiResponse<T>.await(
    activity: Activity? = null,
    isCancel: Boolean = false,
    noinline error: ((Throwable, Int, String) -> Unit)? = null
): T? {
    return try {
        if (this.isSuccess()) {
            this.data
        } else {
            val aliYunLogUtil =
                AliYunLogUtil.create(PDLogNetwork.HttpBusinessError).addUrl(this.requestUrl)

            aliYunLogUtil.addMessage("code:$code", "errorMessage：$errorMsg").report()

            throw  ApiException(code, errorMsg)
        }
    } catch (e: Exception) {


        val exceptionHandler = IKtxConfig.instance.exceptionHandler
        if (exceptionHandler != null &&
            exceptionHandler.onInterceptException(activity, e)
        ) {
            // An interceptor that claims the exception ends the call here, so neither the error
            // callback nor onHandlerException runs.
            throw CancellationException(e.message)
        }

        (IKtxConfig.instance.exceptionHandler ?: DefaultExceptionHandler()).apply {
            //外界自行处理异常
            if (error != null) {
                error.invoke(e, convertException(e).code, convertException(e).message?:"")
            } else {
                IKtxConfig.instance.exceptionHandler?.onHandlerException(activity, e)
            }
        }

        // member_id 为 0 时直接取消
        if (UserDataManager.getInstance().user?.member_id ?: 0 == 0) {
            // A missing user counts as member_id 0, so without a logged-in member the caller never
            // gets null back.
            throw  CancellationException()
        }

        if (isCancel) {
            throw  CancellationException()
        } else {
            null
        }
    }
}

suspend inline fun <T> ApiResponse<T>.awaitResult(
        activity: Activity? = null,
        isCancel: Boolean = true,
        noinline customErrorHandle: ((Throwable, Int, String) -> Unit)? = null
):ApiResponse<T>{
    return this
}

/*
 * Contract to convert a throwable to an ApiException and to intercept or show it for an optional
 * activity.
 */
package com.sylanix.ktx.exception

import android.app.Activity
import com.sylanix.lib_common.data.network.exception.ApiException

interface IExceptionHandler {
    fun convertException(e: Throwable?): ApiException
    fun onHandlerException(activity: Activity?,e: Throwable?)
    fun onInterceptException(activity: Activity?,e: Throwable?): Boolean
}

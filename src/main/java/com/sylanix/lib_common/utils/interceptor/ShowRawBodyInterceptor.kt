/*
 * Logs each call's round-trip time and the raw response body text, then returns a copy of the
 * response that carries a rebuilt body.
 */
package com.sylanix.lib_common.utils.interceptor

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class ShowRawBodyInterceptor : Interceptor {

    private val NET_MSG_TAG = "LoggingI"

    override fun intercept(it: Interceptor.Chain): Response {
        val t1 = System.nanoTime()
        val response = it.proceed(it.request())
        val t2 = System.nanoTime()
        Log.w(
            NET_MSG_TAG, "Received response for %s in %.1fms"
                .format(response.request.url, (t2 - t1) / 1e6)
        )
        val mediaType = response.body?.contentType()
        // Reading the body as a string consumes it, so the copy built below carries the same text
        // and media type on to downstream code.
        val body = response.body?.string()
        val responseBody = body?.toResponseBody(mediaType)
        if (!body.isNullOrEmpty()) {
            Log.w(NET_MSG_TAG, "response body (方便复制信息): ")
            print(Log.WARN, NET_MSG_TAG, body)
        }
        return response.newBuilder().body(responseBody).build()
    }

}

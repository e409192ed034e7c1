/*
 * Posts a signed Youdao evaluation request as a form body to the iseapi endpoint. Each instance
 * uses one OkHttp client, built on first use. The call is enqueued, so doEvaluationRequest returns
 * at once and the outcome reaches only the given Callback.
 */
package com.sylanix.businesslib.eval.file_evaluation.youdao

import com.sylanix.businesslib.BuildConfig
import com.sylanix.businesslib.eval.file_evaluation.youdao.bean.YoudakFileEvalRequest
import com.sylanix.lib_common.data.network.https.SslContextFactory
import com.sylanix.lib_common.utils.interceptor.LoggingInterceptor
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

class YoudaoEvalAPI {
    private val YOUDAO_URL = "https://openapi.youdao.com/iseapi"
    private val okHttpClient:OkHttpClient by lazy {
        OkHttpClient.Builder().apply {
            // The logging interceptor is added only in debug builds.
            if (BuildConfig.DEBUG){
                addInterceptor(LoggingInterceptor())
            }
            val sslFactory = SslContextFactory.createSSLSocketFactory()
            val trustManager = SslContextFactory.createTrustManager()
            // TLS for this client uses the socket factory and trust manager from
            // SslContextFactory.
            sslSocketFactory(sslFactory,trustManager)
        }.build()
    }
    fun doEvaluationRequest(request: YoudakFileEvalRequest,callback: Callback){
        val formBody = FormBody.Builder().apply {
            // Each paramsMap entry becomes one form field, with its value converted by toString().
            request.paramsMap.forEach {
                add(it.key,it.value.toString())
            }
        }.build()
        // From here on, this local val shadows the parameter that is also named request.
        val request = Request.Builder().url(YOUDAO_URL).post(formBody).build()
        okHttpClient.newCall(request).enqueue(callback)

    }

}

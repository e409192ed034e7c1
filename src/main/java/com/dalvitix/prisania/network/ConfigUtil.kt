/*
 * Looks up credentials per app id in an in-memory map. On a miss, or when the kept entry is near
 * expiry, it fetches fresh ones on the plugin's background scope, stores them and reports on the
 * main thread. loadConfigByAppId checks the map first. fetch runs the HTTP call on the IO
 * dispatcher, using NetworkUtil's client and base URL. postMain moves each asynchronous callback
 * onto the main looper.
 */
package com.dalvitix.prisania.network

import com.dalvitix.prisania.network.coroutine.dispatchLaunch
import com.dalvitix.prisania.network.data.CredentialResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

/**
 * Fetches the temporary speech-cloud credentials of an app id from the API
 * (GET {base}/v1/api/plugin/credential?app_id=...). Credentials are kept until a minute before
 * they expire; the callback (on the main thread) says whether it got new ones (needUpdate = true)
 * or the kept ones.
 */
object ConfigUtil {
    private const val PATH = "/v1/api/plugin/credential"
    private val gson = Gson()
    private val cache = ConcurrentHashMap<String, CredentialResponse>()

    fun loadConfigByAppId(appId: String, callback: (CredentialResponse?, Boolean, Exception?) -> Unit) {
        val cached = cache[appId]
        // A hit calls back at once on the caller's own thread, not through postMain.
        if (cached != null && !isExpired(cached)) {
            callback(cached, false, null)
            return
        }
        // Any throwable from fetch reaches this callback, including the IOException for a non-2xx
        // status or an empty body. A throwable that is not an Exception is wrapped, so the
        // callback always receives an Exception.
        dispatchLaunch(onError = { t ->
            postMain { callback(null, false, t as? Exception ?: Exception(t)) }
        }) {
            val response = fetch(appId)
            // Only a successful fetch is stored. A failure leaves any expired entry in place, so
            // the next call fetches again.
            cache[appId] = response
            postMain { callback(response, true, null) }
        }
    }

    private fun isExpired(response: CredentialResponse): Boolean {
        // A missing response reads as 0, which counts as expired. Example: expiredTime 1,000 s
        // becomes 1,000,000 ms, and with the 60,000 ms margin the entry expires once the clock
        // passes 940,000 ms.
        val expired = response.response?.expiredTime ?: 0L
        return expired <= 0L || expired * 1000L - 60_000L < System.currentTimeMillis()
    }

    private suspend fun fetch(appId: String): CredentialResponse = withContext(Dispatchers.IO) {
        // baseUrl has no trailing slash, so PATH's leading slash joins it cleanly. toHttpUrl
        // throws IllegalArgumentException on an empty or malformed base, which ends up in onError.
        val url = (NetworkUtil.baseUrl() + PATH).toHttpUrl().newBuilder()
            .addQueryParameter("app_id", appId)
            .build()
        NetworkUtil.okHttpClient().newCall(Request.Builder().url(url).get().build()).execute().use { resp ->
            if (!resp.isSuccessful) throw IOException("credential request failed: HTTP ${resp.code}")
            val body = resp.body?.string() ?: throw IOException("credential response is empty")
            // Gson gives null for an empty body, and that becomes the same IOException as a
            // missing body.
            gson.fromJson(body, CredentialResponse::class.java)
                ?: throw IOException("credential response is empty")
        }
    }

    private fun postMain(block: () -> Unit) {
        android.os.Handler(android.os.Looper.getMainLooper()).post(block)
    }
}

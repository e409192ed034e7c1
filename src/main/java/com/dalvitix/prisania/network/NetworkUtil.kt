package com.dalvitix.prisania.network

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * The plugin's HTTP client, built from the current NetworkBuilder. Without one set, the app's
 * API host (host BuildConfig.API_HOST) is the base URL.
 */
object NetworkUtil {
    @Volatile
    private var builder: NetworkBuilder? = null

    @Volatile
    private var client: OkHttpClient? = null

    fun setNetworkBuilder(networkBuilder: NetworkBuilder) {
        builder = networkBuilder
        client = null
    }

    fun getNetworkBuilder(): NetworkBuilder {
        return builder ?: NetworkBuilder().baseUrl(defaultHost()).also { builder = it }
    }

    /**
     * Base URL without a trailing slash.
     */
    fun baseUrl(): String = getNetworkBuilder().host.trimEnd('/')

    @Synchronized
    fun okHttpClient(): OkHttpClient {
        client?.let { return it }
        val b = getNetworkBuilder()
        val clientBuilder = OkHttpClient.Builder()
            .connectTimeout(b.connectTimeoutMs, TimeUnit.MILLISECONDS)
            .readTimeout(b.readTimeoutMs, TimeUnit.MILLISECONDS)
            .writeTimeout(b.writeTimeoutMs, TimeUnit.MILLISECONDS)
        if (b.validHosts.isNotEmpty()) {
            clientBuilder.addInterceptor(Interceptor { chain ->
                val host = chain.request().url.host
                if (b.validHosts.none { host == it || host.endsWith(".$it") }) {
                    throw IOException("host $host is not allowed")
                }
                chain.proceed(chain.request())
            })
        }
        if (b.debug) {
            clientBuilder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
        }
        return clientBuilder.build().also { client = it }
    }

    // The app's API host as businesslib's BuildConfig has it (it follows the API_HOST setting).
    private fun defaultHost(): String = try {
        Class.forName("com.sylanix.businesslib.BuildConfig").getField("API_HOST").get(null) as String
    } catch (e: Exception) {
        ""
    }
}

/*
 * Holds one lazily built HttpHelper for the API host and caches up to 10 Retrofit service
 * instances, keyed by class name.
 */
package com.sylanix.businesslib.bridgewrapper.impl

import android.util.LruCache
import com.sylanix.businesslib.BuildConfig
import com.sylanix.businesslib.base.NetConfigWrapper
import com.sylanix.lib_common.data.network.HttpHelper

object WebHttpHelperKt {

    private val serviceCache by lazy { LruCache<String, Any>(10) }

    private val httpHelper by lazy {
        HttpHelper.Builder(
            NetConfigWrapper.create().configBaseURL(BuildConfig.API_HOST)
        ).build()
    }

    /**
     * On a cache miss the service is created and stored. Once the LruCache is full, an evicted
     * service is simply created again on its next request.
     */
    private fun <T> getService(service: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return serviceCache[service.canonicalName] as? T ?: httpHelper.create(service).apply {
            serviceCache.put(service.canonicalName, this)
        }
    }


    val http: HttpHelper get() = httpHelper
    /**
     * The synchronized lazy ensures that concurrent first callers share a single WebApiService
     * instance.
     */
    val api: WebApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(WebApiService::class.java)
    }

}

/*
 * Holds one shared HttpHelper, built against the API host. It creates Retrofit-style service
 * proxies from it and caches them by class name. api exposes the LearningService proxy lazily.
 */
package com.sylanix.learningplan.new_version.api

import android.util.LruCache
import com.sylanix.businesslib.BuildConfig
import com.sylanix.businesslib.base.NetConfigWrapper
import com.sylanix.lib_common.data.network.HttpHelper

object LearningHttpHelper {

    /**
     * Holds up to 10 proxies; the least recently used one is evicted and rebuilt on its next
     * request.
     */
    private val serviceCache by lazy {
        LruCache<String, Any?>(10)
    }

    private val httpHelper: HttpHelper by lazy {
        HttpHelper.Builder(NetConfigWrapper.create()
            .configBaseURL(BuildConfig.API_HOST)
        ).build()
    }

    /**
     * On a cache miss, the proxy is created and stored, so later calls with the same class reuse
     * it.
     */
    private fun <T> getService(service: Class<T>): T {
        var client = serviceCache.get(service.canonicalName)
        if (client == null) {
            client = httpHelper.create(service)
            serviceCache.put(service.canonicalName, client)
        }
        return client as T
    }

    fun getHttp(): HttpHelper {
        return httpHelper
    }

    /**
     * SYNCHRONIZED makes concurrent first accesses share one initialisation.
     */
    val api: LearningService by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(LearningService::class.java)
    }
}

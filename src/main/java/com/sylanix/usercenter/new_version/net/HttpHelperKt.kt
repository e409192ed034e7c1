/*
 * Creates and caches service objects for the user center API. A single lazily built HttpHelper,
 * configured with the build's API host, creates each service, and the api property fetches
 * UserCenterService once through the cache.
 */
package com.sylanix.usercenter.new_version.net

import android.util.LruCache

import com.sylanix.businesslib.BuildConfig
import com.sylanix.businesslib.base.NetConfigWrapper
import com.sylanix.lib_common.data.network.HttpHelper

import kotlin.LazyThreadSafetyMode
import kotlin.lazy

object HttpHelperKt {
    private val serviceCache: LruCache<String, Any> by lazy { LruCache(10) }

    private val httpHelper: HttpHelper by lazy {
        HttpHelper.Builder(NetConfigWrapper.create().configBaseURL(BuildConfig.API_HOST))
            .build()
    }

    /**api服务*/
    val api by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(UserCenterService::class.java)
    }

    private fun <T> getService(service: Class<T>): T {
        // Cached by canonical class name; on a miss, or when an entry has been evicted past the
        // ten-entry limit, a new service is created and stored.
        var it = serviceCache[service.canonicalName]
        if (it == null) {
            it = httpHelper.create(service)
            serviceCache.put(service.canonicalName, it)
        }
        return it!! as T
    }
}

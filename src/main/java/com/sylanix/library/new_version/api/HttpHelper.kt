/*
 * Lazily builds one HttpHelper aimed at BuildConfig.API_HOST and hands out service instances
 * created by it, caching each under the interface's canonical name in a ten-entry LruCache. Both
 * api and shareV2Api request ApiService, so shareV2Api returns the same object as api unless that
 * entry was evicted in between. Each lazy resolves once, on first access.
 */
package com.sylanix.library.new_version.api

import android.util.LruCache

import com.sylanix.businesslib.BuildConfig
import com.sylanix.businesslib.base.NetConfigWrapper
import com.sylanix.lib_common.data.network.HttpHelper

import kotlin.LazyThreadSafetyMode

/**
 * The module's API services; callers name it HttpHelperKt.api / .http / .shareV2Api.
 */
object HttpHelperKt {
    private val serviceCache by lazy { LruCache<String, Any>(10) }

    private val helper: HttpHelper by lazy {
        HttpHelper.Builder(NetConfigWrapper.create().configBaseURL(BuildConfig.API_HOST))
            .build()
    }

    val http get() = helper

    private val apiLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(ApiService::class.java)
    }

    val api get() = apiLazy

    private val shareV2ApiLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(ApiService::class.java)
    }

    val shareV2Api get() = shareV2ApiLazy

    private fun <T : Any> getService(service: Class<T>): T {
        var cache = serviceCache[service.canonicalName]
        if (cache == null) {
            cache = helper.create(service)
            serviceCache.put(service.canonicalName, cache)
        }
        return cache!! as T
    }
}

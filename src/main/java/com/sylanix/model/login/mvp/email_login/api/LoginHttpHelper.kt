/*
 * Lazily builds one HttpHelper for the configured API host and exposes the email login service
 * through the api property. Created service instances are cached by canonical class name.
 */
package com.sylanix.model.login.mvp.email_login.api

import android.util.LruCache
import com.sylanix.businesslib.BuildConfig
import com.sylanix.businesslib.base.NetConfigWrapper
import com.sylanix.lib_common.data.network.HttpHelper
import kotlin.LazyThreadSafetyMode

private val httpHelper by lazy {
    HttpHelper.Builder(
        NetConfigWrapper.create()
            .configBaseURL(
                BuildConfig.API_HOST
            )
    ).build()
}

/**
 * 按类名缓存已创建的服务实例
 */
@Suppress("UNCHECKED_CAST")
private fun <T> getService(service: Class<T>): T {
    var o: Any? = serviceCache.get(service.canonicalName)
    // On a cache miss, the service is created and stored, so later lookups reuse it until the
    // 10-entry LRU evicts it.
    if (o == null) {
        o = httpHelper.create(service)
        serviceCache.put(service.canonicalName, o)
    }
    return o!! as T
}

private val serviceCache by lazy { LruCache<String, Any>(10) }


//region API Servcie
val api: IEmailLoginApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    getService(IEmailLoginApi::class.java)
}
//endregion

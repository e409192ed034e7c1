/*
 * Lazily builds one HttpHelper on BuildConfig.API_HOST and exposes api, a PlanConfigService
 * created through it. getService looks a service class up in a ten-entry LruCache keyed by
 * canonical name, and on a miss it creates the service and stores it. api wraps this in a
 * synchronized lazy, so the service is resolved once, on first access.
 */
package com.sylanix.learningplan.planconfig.api

import android.util.LruCache
import com.sylanix.businesslib.BuildConfig
import com.sylanix.businesslib.base.NetConfigWrapper
import com.sylanix.lib_common.data.network.HttpHelper
import kotlin.LazyThreadSafetyMode

//单例模式
object HttpHelperKt {

    private val serviceCache: LruCache<String, Any> by lazy {
        LruCache<String, Any>(10)//最多缓存10个.
    }

    /**
     * 创建获取Server服务的HttpHelper
     */
    private val httpHelper by lazy {
        HttpHelper.Builder(
            NetConfigWrapper.create()
                .configBaseURL(BuildConfig.API_HOST)
        ).build()
    }

    val api by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(PlanConfigService::class.java)
    }

    /**
     * 获取Server服务
     * @param service Class<T> 接口类
     * @return T 当前的接口
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> getService(service: Class<T>): T {
        // The cast is unchecked; an entry found under a class's canonical name is taken to be that
        // class.
        var pService = serviceCache.get(service.canonicalName) as T?
        if (pService == null) {
            pService = httpHelper.create(service)
            serviceCache.put(service.canonicalName, pService)
        }
        return pService!!
    }


}

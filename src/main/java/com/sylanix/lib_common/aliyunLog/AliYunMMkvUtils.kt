/*
 * Counts DNS, network and image-load outcomes in memory, one counter per key. After every
 * increment, it saves the whole map as JSON into MMKV under that category's key. On first access,
 * init copies the previous session's saved JSON into the cache*LastData fields and then deletes
 * the saved keys. Counting therefore starts from zero each process, while the last session's
 * totals stay readable. It also stores one crash string that is read only once, and a per-member
 * daily-active date.
 */
package com.sylanix.lib_common.aliyunLog

import android.text.TextUtils
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.lib_common.utils.GsonUtil
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

object AliYunMMkvUtils {
    private const val KEY_FLAG = "aliyun_sls"
    private const val ACTIVE_DAY_FLAG = KEY_FLAG + "_active"
    private const val DNS = KEY_FLAG + "_dns"
    private const val NET = KEY_FLAG + "_net"
    private const val CRASH_ERROR = KEY_FLAG + "_crash_error"
    private const val IMAGE_LOAD = KEY_FLAG + "_image_load"
    private val mCacheDnsMap: ConcurrentHashMap<String, AtomicInteger> = ConcurrentHashMap()
    private val mCacheNetMap: ConcurrentHashMap<String, AtomicInteger> = ConcurrentHashMap()
    private val mCacheImageLoadMap: ConcurrentHashMap<String, AtomicInteger> =
        ConcurrentHashMap()

    var cacheDnsCountLastData: String? = null
    var cacheNetCountLastData: String? = null
    var cacheImageLoadCountLastData: String? = null

    /**
     * Reading must come before clearing, or the previous session's counts would be lost.
     */
    init {
        cacheDnsCountLastData = getDnsCountParams()
        cacheNetCountLastData = getNetCountParams()
        cacheImageLoadCountLastData = getImageLoadCountParams()
        clearDnsNetCountParams()
    }

    private fun getDnsCountParams(): String? {
        return MMKV.defaultMMKV().getString(DNS, null)
    }

    fun addDnsCountParams(url: String, isSuccess: Boolean) {
        val key = getKey(url, isSuccess)
        addCacheData(mCacheDnsMap, key)
        setCacheData(mCacheDnsMap, DNS)
    }

    private fun getNetCountParams(): String? {
        return MMKV.defaultMMKV().getString(NET, null)
    }

    fun addNetCountParams(url: String, isSuccess: Boolean) {
        val key = getKey(url, isSuccess)
        addCacheData(mCacheNetMap, key)
        setCacheData(mCacheNetMap, NET)
    }

    private fun getImageLoadCountParams(): String? {
        return MMKV.defaultMMKV().getString(IMAGE_LOAD, null)
    }

    fun addImageLoadCountParams(isNetRequest: Boolean, isSuccess: Boolean) {
        val status = if (isSuccess) "success" else "error"
        // For example, a successful network request gives the key
        // "aliyun_sls_image_load_request_net_success".
        val type = if (isNetRequest) IMAGE_LOAD + "_request_net_" + status
        else IMAGE_LOAD + "_to_view_" + status
        addCacheData(
            mCacheImageLoadMap,
            type
        )
        setCacheData(mCacheImageLoadMap, IMAGE_LOAD)
    }

    private fun addCacheData(mCacheMap: ConcurrentHashMap<String, AtomicInteger>, key: String) {
        // Locking the map makes the check and the insert one step, so two threads cannot each
        // create their own counter for the same key.
        synchronized(mCacheMap) {
            var cacheCount = mCacheMap[key]
            if (cacheCount == null) {
                cacheCount = AtomicInteger(0)
                mCacheMap[key] = cacheCount
            }
            cacheCount.incrementAndGet()
        }
    }

    private fun clearDnsNetCountParams() {
        MMKV.defaultMMKV().remove(DNS)
        MMKV.defaultMMKV().remove(NET)
        MMKV.defaultMMKV().remove(IMAGE_LOAD)
    }

    /**
     * A null error is ignored, so an earlier stored error stays in place.
     */
    fun setCrashError(error: String?) {
        if (null != error) {
            MMKV.defaultMMKV().putString(CRASH_ERROR, error)
        }
    }

    /**
     * The stored error is removed on read, so a second call returns null until setCrashError runs
     * again.
     */
    fun getCrashError(): String? {
        val error: String? = MMKV.defaultMMKV().getString(CRASH_ERROR, null)
        MMKV.defaultMMKV().remove(CRASH_ERROR)
        return error
    }

    private fun getKey(url: String, isSuccess: Boolean): String {
        val queryStart: Int = url.indexOf('?')
        var fixUrl: String = url
        if (queryStart > 0) {
            fixUrl = url.substring(0, queryStart)
        }
        return fixUrl + "_" + if (isSuccess) "success" else "error"
    }

    private fun setCacheData(map: Map<String, AtomicInteger>, paramKey: String) {
        try {
            // Serialising under the same lock as addCacheData keeps increments out of the snapshot
            // while it is written. An empty map writes nothing.
            synchronized(map) {
                if (!map.isEmpty()) {
                    MMKV.defaultMMKV()
                        .putString(
                            paramKey,
                            GsonUtil.GsonString(map).apply { AliYunLogHelper.instance.log(this) })
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A serialisation failure is recorded as a statistics event instead of being thrown to
            // the caller.
            StatisticsRecord("aliyunMMkvUtil gson exception").write()
        }
    }

    fun checkCacheIsActiveDayFlag(): Boolean {
        // The key is per member. With no member id, string concatenation makes the key end in
        // "_null".
        val key = ACTIVE_DAY_FLAG + "_" + AliYunLogHelper.instance.getMemberId()
        val cacheDate: String? =
            MMKV.defaultMMKV()
                .getString(key, null)
        val currentDate =
            SimpleDateFormat("yyyy-MM-dd").format(Date())
        AliYunLogHelper.instance.log("cacheDate:" + cacheDate + "----currentDate:" + currentDate)
        // This returns true and stores today's date on the first call of each calendar day for a
        // key. Later calls that day return false.
        if (!TextUtils.equals(cacheDate, currentDate)) {
            MMKV.defaultMMKV()
                .putString(key, currentDate)
            return true
        }
        return false
    }
}

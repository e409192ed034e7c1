/*
 * Allows an action fewer than three times per calendar day for the current member. It keeps a JSON
 * count record in MMKV under a key built from the member id. checkReportAble reads the count, and
 * cacheReportTime adds one and writes it back. Both go through getReportCache, which zeroes the
 * count whenever the stored year or day-of-year differs from today's.
 */
package com.sylanix.library.new_version.sharev2.util

import com.sylanix.businesslib.data.DataManager
import com.sylanix.lib_common.data.store.MMKVStore
import com.sylanix.lib_common.utils.GsonUtil
import java.util.Calendar

class AudioReportCacheUtil {


    fun checkReportAble(): Boolean {
        val reportCache: AudioReportCache = getReportCache()
        // Counts 0, 1 and 2 pass and 3 fails, so the third cacheReportTime call of a day blocks
        // further reports until the date changes.
        return reportCache.reportTime < 3
    }

    fun cacheReportTime() {
        val reportCache: AudioReportCache = getReportCache()
        reportCache.reportTime = reportCache.reportTime + 1
        MMKVStore.setValue(getReportCacheKey(), GsonUtil.GsonString(reportCache))
    }

    private fun getReportCache(): AudioReportCache {
        var reportCache = GsonUtil.GsonToBean(
            MMKVStore.getValue(
                getReportCacheKey(),
                ""
            ), AudioReportCache::class.java
        ) ?: AudioReportCache()
        val instance = Calendar.getInstance()
        val year = instance[Calendar.YEAR]
        val dayOfYear = instance[Calendar.DAY_OF_YEAR]
        // Both fields are compared so that the same day number in another year still resets the
        // count. A fresh AudioReportCache from the fallback has year 0, so it is reset as well.
        if (year != reportCache.year || dayOfYear != reportCache.dayOfYear) {
            reportCache.year = year
            reportCache.dayOfYear = dayOfYear
            reportCache.reportTime = 0
        }
        return reportCache
    }

    private fun getReportCacheKey(): String {
        return "Report_" + "Book_Audio_" + "TIME_" + DataManager.getMemberid()
    }

    class AudioReportCache {
        var year = 0
        var dayOfYear: Int = 0
        var reportTime: Int = 0
    }
}

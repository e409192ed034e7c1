/*
 * Implements the statistics provider by building one event object from the aspect statistics
 * library per call and writing it at once. No state is kept between calls, and each method maps
 * its arguments straight into the matching event's constructor.
 */
package com.sylanix.businesslib.statistics

import android.content.Context

import com.sylanix.aoplib.aspect.statistics.event.EventStatistics
import com.sylanix.aoplib.aspect.statistics.event.StatisticsCrash
import com.sylanix.aoplib.aspect.statistics.event.StatisticsError
import com.sylanix.aoplib.aspect.statistics.event.StatisticsHttp
import com.sylanix.aoplib.aspect.statistics.event.StatisticsInfo
import com.sylanix.aoplib.aspect.statistics.event.StatisticsNetwork
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.lib_common.base.statistics.IStatisticsProvider

/**
 * 统计sdk提供者
 */
class StatisticsProviderImpl: IStatisticsProvider {
    /**
     * Performs no setup and ignores context, so the write methods below do not depend on init
     * being called first.
     */
    override fun init(context: Context?) {

    }

    override fun eventStatistics(eventId: String) {
        EventStatistics(eventId).write()
    }

    override fun eventStatistics(eventId: String, map: Map<String, String>) {
        EventStatistics(eventId, map).write()
    }

    override fun crashStatistics(ex: Throwable) {
        StatisticsCrash(ex).write()
    }

    override fun errorStatistics(e: Throwable) {
        StatisticsError(e).write()
    }

    override fun httpStatistics(httpInfo: String) {
        StatisticsHttp(httpInfo).write()
    }

    override fun infoStatistics(uuid: String) {
        StatisticsInfo(uuid).write()
    }

    /**
     * All four values, including the timespace duration, go unchanged into a single network event.
     */
    override fun networkStatistics(url: String, params: String, response: String, timespace: Long) {
        StatisticsNetwork(url, params, response, timespace).write()
    }

    override fun recordStatistics(record: String) {
        StatisticsRecord(record).write()
    }

}

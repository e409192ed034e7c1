/*
 * Declares the statistics provider contract, looked up through ARouter at ROUTE_PATH, for
 * recording plain records, events with optional string maps, info, errors, crashes, network calls
 * with timing, and HTTP details.
 */
package com.sylanix.lib_common.base.statistics

import com.alibaba.android.arouter.facade.template.IProvider

interface IStatisticsProvider : IProvider {

    companion object {
        const val ROUTE_PATH = "/statistic/provider"
    }

    fun recordStatistics(record: String)

    fun eventStatistics(eventId: String)

    fun eventStatistics(eventId: String, map: Map<String, String>)

    fun infoStatistics(uuid: String)

    fun errorStatistics(e: Throwable)

    fun networkStatistics(url: String, params: String, response: String, timespace: Long)

    fun httpStatistics(httpInfo: String)

    fun crashStatistics(ex: Throwable)
}

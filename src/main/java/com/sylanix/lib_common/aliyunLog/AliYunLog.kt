/*
 * Builds one log record as a string map through chained setters, then hands it to the
 * AliYunLogHelper singleton with report. The caller should call setLevel before addMessage,
 * because the level chosen at that moment decides how far each message part is cut. report adds
 * the member id and sends only in A/B test mode or for ERROR and CRASH. It then empties the map,
 * so the same object can be filled again.
 */
package com.sylanix.lib_common.aliyunLog

import com.sylanix.lib_common.BuildConfig
import com.sylanix.lib_common.aliyunLog.bean.PDLogLevel

/**
 * 阿里云上报日志的bean
 *  addCustomInfo(key, desc)添加自定义参数
 *  addUrl(url)添加链接地址
 *  addDesc(desc)添加文案描述
 *  addMessage(vararg logInfo: String)添加message信息
 *  level PDLogLevel.CRASH PDLogLevel.ERROR 线上均会上报
 */
class AliYunLog {
    private val TAG = "AliYunLog"
    private var map = mutableMapOf<String, String>()

    private var level = PDLogLevel.REPORT
    /**
     * This is read once, when the object is built. Debug builds always report; release builds
     * follow the helper's A/B flag as it was at that moment.
     */
    private var isAbTest = if (BuildConfig.DEBUG) {
        true
    } else {
        AliYunLogHelper.instance.getAliYunAbTest()
    }

    fun setLevel(pdLogLevel: PDLogLevel): AliYunLog {
        level = pdLogLevel
        return this
    }

    fun addCustomInfo(key: String, desc: String): AliYunLog {
        map[key] = desc
        return this
    }

    fun addDesc(desc: String): AliYunLog {
        map["desc"] = desc
        return this
    }

    fun addUrl(url: String): AliYunLog {
        // The query is dropped only when '?' comes after the first character, so "a/b?x=1" becomes
        // "a/b", while "?x=1" is kept whole.
        val queryStart: Int = url.indexOf('?')
        var fixUrl: String = url
        if (queryStart > 0) {
            fixUrl = url.substring(0, queryStart)
        }
        map["url"] = fixUrl
        return this
    }

    fun addMessage(vararg logInfo: String): AliYunLog {
        val mBuilder = StringBuilder()
        logInfo.forEach {
            var data: String = it
            if (data.isNotEmpty()) {
                // REPORT_COUNT parts are never cut. CRASH and ERROR parts keep up to 1500
                // characters; parts at any other level keep 300.
                if (level != PDLogLevel.REPORT_COUNT) {
                    if (level == PDLogLevel.CRASH || level == PDLogLevel.ERROR) {
                        if (data.length > 1500) data = data.substring(startIndex = 0, endIndex = 1500)
                    } else {
                        if (data.length > 300) data = data.substring(startIndex = 0, endIndex = 300)
                    }
                }
                mBuilder.append(data.plus(","))
            }
        }
        // This strips the trailing comma, so the parts "a", "" and "b" become "a,b". With no
        // non-empty parts, the message is "".
        if (mBuilder.length > 1) {
            mBuilder.setLength(mBuilder.length - 1)
        }
        map["message"] = mBuilder.toString()
        return this
    }

    fun addParams(defaultMap: Map<String, String>) {
        map.putAll(defaultMap)
    }

    fun report() {
        // A record with nothing added is not sent, and the member id is not added to it.
        if (map.isEmpty()) return
        // "-1" stands in when no member id can be found.
        map["member_id"] = AliYunLogHelper.instance.getMemberId() ?: "-1"
        if (isAbTest || level == PDLogLevel.ERROR || level == PDLogLevel.CRASH) {
            AliYunLogHelper.instance.log(map)
            AliYunLogHelper.instance.pushLog(map)
        }
        // Clearing runs whether or not the record was sent, so nothing carries over to the next
        // report.
        map.clear()
    }

    companion object {
        const val PARAMS_MODEL = "module"
        const val PARAMS_PROCESS = "process"
    }

}

/*
 * A lazily created singleton that owns the log producer client and the user and environment state
 * that log records need. initProducer must run first. It stores the host string used by
 * getAppChannel and builds the config and client. Until it succeeds, pushLog drops every map it
 * gets. getMemberId reads the stored member id once and caches it. log prints an object as JSON to
 * Logcat, but only when isLogOut is true.
 */
package com.sylanix.lib_common.aliyunLog

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.sylanix.lib_common.data.SPHelper
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.GsonUtil
import com.aliyun.sls.android.producer.LogProducerCallback
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import com.aliyun.sls.android.producer.LogProducerException
import com.aliyun.sls.android.producer.LogProducerResult
import java.io.File

class AliYunLogHelper private constructor() {
    private var client: LogProducerClient? = null
    private var config: LogProducerConfig? = null

    private var hostChannel: String? = null
    private var aliYunAbTest = false

    private var isLogOut = false// 判断是否需要输出日志

    fun getAliYunAbTest(): Boolean {
        return aliYunAbTest
    }

    fun setAliYunAbTest(result: Boolean) {
        aliYunAbTest = result
    }

    private var memberId: String? = null

    fun getMemberId(): String? {
        // Only a non-empty stored value is cached. An empty value or a read failure leaves
        // memberId null, so the next call reads storage again.
        if (memberId == null) {
            try {
                val getMemberId =
                    SPHelper.get(AppContext.get(), "memberid", "", "abc_reading_sp_user") as String
                if (!TextUtils.isEmpty(getMemberId)) {
                    memberId = getMemberId
                }
            } catch (e: Exception) {
                e.printStackTrace()
                memberId = null
            }
        }
        return memberId
    }

    fun setMemberId(memberId: String?) {
        this.memberId = memberId
    }

    private val TAG = "AliyunHelper"

    private val endpoint = "https://cn-beijing.log.aliyuncs.com"
    private val logProject = "useraction"
    private val logStore = "useraction"
    private val accessKeyId = "YOUR_ACCESS_KEY_ID"
    private val accessKeySecret = "YOUR_ACCESS_KEY_SECRET"

    /**
     * 根据接口地址判断当前环境
     */
    fun getAppChannel(): String {
        val channel: String
        // The order of checks matters. A null host counts as dev, "pre-api" is tested before
        // "api-dev", and any other host counts as the live environment.
        channel = when {
            hostChannel == null -> {
                "dev环境"
            }
            hostChannel?.contains("pre-api") == true -> {
                "预发布"
            }
            hostChannel?.contains("api-dev") == true -> {
                "dev环境"
            }
            else -> {
                "线上环境"
            }
        }
        return channel
    }

    fun log(logData: Any?) {
        try {
            if (logData != null && isLogOut) {
                Log.e(TAG, GsonUtil.GsonString(logData))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initProducer(
        context: Context,
        hostChannel: String?
    ) {
        try {
            this.hostChannel = hostChannel

            // The config is built from the fixed endpoint, project, store and credential fields
            // above.
            config =
                LogProducerConfig(context, endpoint, logProject, logStore, accessKeyId, accessKeySecret)
            config?.let {
                it.setTopic("APM")
                it.setSource("android")
                // A packet holds at most 1024 × 1024 bytes or 1024 logs.
                it.setPacketLogBytes(1024 * 1024)
                it.setPacketLogCount(1024)
                it.setPacketTimeout(3000)
                it.setMaxBufferLimit(64 * 1024 * 1024)
                it.setConnectTimeoutSec(10)
                it.setSendTimeoutSec(15)
                it.setDestroyFlusherWaitSec(2)
                it.setDestroySenderWaitSec(2)
                it.setCompressType(1)
                it.setNtpTimeOffset(3)
                // 7 × 24 × 3600 = 604800, the number of seconds in seven days.
                it.setMaxLogDelayTime(7 * 24 * 3600)
                it.setDropDelayLog(0)
                it.setDropUnauthorizedLog(0)
                it.setCallbackFromSenderThread(false)
                // Logs are kept on disk under filesDir/log_data, in at most 10 files of 3 × 1024 ×
                // 1024 bytes and at most 64 × 1024 logs.
                it.setPersistent(1)
                it.setPersistentFilePath(context.filesDir.absolutePath + File.separator + "log_data")
                it.setPersistentForceFlush(0)
                it.setPersistentMaxFileCount(10)
                it.setPersistentMaxFileSize(3 * 1024 * 1024)
                it.setPersistentMaxLogCount(64 * 1024)
            }

            // Every result code ends in an empty branch, so send outcomes have no effect here.
            val callback = LogProducerCallback { resultCode, _, _, _, _ ->
                val result = LogProducerResult.fromInt(resultCode)
                when (result) {
                    LogProducerResult.LOG_PRODUCER_SEND_UNAUTHORIZED -> {
                    }
                    LogProducerResult.LOG_PRODUCER_PARAMETERS_INVALID -> {
                    }
                    else -> {
                    }
                }
            }

            // If the config or client throws LogProducerException, client stays null and pushLog
            // keeps dropping records.
            client = LogProducerClient(config, callback)
        } catch (e: LogProducerException) {
            e.printStackTrace()
        }
    }

    /**
     * 自定义上报日志
     */
    fun pushLog(map: Map<String, String>) {
        // Before initialisation, the record is not queued. Only a debug line is logged.
        if (null == client) {
            log("AliyunLog init isInitialize ")
            return
        }
        val log = com.aliyun.sls.android.producer.Log()
        // Every key and value in the map becomes one content field of the log.
        log.putContents(map)
        client!!.addLog(log)
    }

    companion object {
        /**
         * SYNCHRONIZED lazy creation gives one shared instance, even when first accessed from
         * several threads.
         */
        val instance: AliYunLogHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AliYunLogHelper()
        }
    }
}

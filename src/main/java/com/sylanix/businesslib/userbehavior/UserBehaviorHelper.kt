/*
 * Collects identifiers for one behaviour event and sends them to the server on a background pool.
 * reportBehaviorInfo fills the request on the caller's thread with the event code, the OAID stored
 * in MMKV, the member id, the user agent and the device id, each falling back to "" when absent.
 * It then queues a task on a three-thread pool that signs a seconds timestamp and runs the call
 * synchronously. Failures are printed and dropped, and nothing is returned or retried.
 */
package com.sylanix.businesslib.userbehavior

import com.sylanix.aoplib.aspect.statistics.utils.DeviceUtil
import com.sylanix.businesslib.BuildConfig
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.CommonApiService
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.userbehavior.req.BehaviorInfoReq
import com.sylanix.lib_common.data.network.RequestParamsUtils
import com.sylanix.lib_common.data.store.MMKVStore
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.AppUtil

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 上报用户行为数据
 */
object UserBehaviorHelper {

    /**
     * 开始学习
     */
    const val TYPE_START_LEARN = 9

    /**
     * 进房
     */
    const val TYPE_INTO_STORE = 10

    /**
     * 喂养打卡
     */
    const val TYPE_FEED_PUNCH = 11

    /**
     * The service is first touched inside the worker's try block, so a failed cast or creation is
     * caught and printed like any request error.
     */
    private val apiService: CommonApiService by lazy {
        (AppContext.get() as BaseApplication).appComponent.retrofitHelper()
                .create(CommonApiService::class.java)
    }

    private val executorService: ExecutorService by lazy {
        Executors.newFixedThreadPool(3)
    }

    private fun reportTest() {
        reportBehaviorInfo(TYPE_START_LEARN)
    }

    fun reportBehaviorInfo(event_type: Int) {
        val deviceInfoReq = BehaviorInfoReq().also {
            it.event_type = event_type
            it.oaid = MMKVStore.getValue("DEVICE_INFO_OA_ID", "") ?: ""
            it.uid = DataManager.getMemberid() ?: ""
            it.ua = DeviceUtil.getDevicesUserAgent() ?: ""
            it.android_id = AppUtil.getDeviceInfo(AppContext.get()) ?: ""
        }
        executorService.execute {
            try {
                // The time is taken when the task runs, not when the event was collected, and is
                // converted to seconds, e.g. 12345 ms gives 12. The same value feeds both the
                // signature and the timestamp argument, so the two always match.
                val timestamp = System.currentTimeMillis() / 1000
                val sign = RequestParamsUtils.getLaunchReportSign(timestamp, BuildConfig.PARAM_SIGN_KEY)
                // execute() blocks this pool thread until a response arrives, and the response
                // itself is ignored.
                apiService.userBehavior(deviceInfoReq, timestamp.toString(), sign).execute()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

/*
 * Creates AliYunLog records pre-filled with the module and process from an AliLogBase and a set of
 * device and app defaults. The defaults are computed once, when the object is first accessed.
 */
package com.sylanix.lib_common.aliyunLog

import android.content.Context
import com.sylanix.aoplib.aspect.statistics.utils.DeviceUtil
import com.sylanix.lib_common.aliyunLog.bean.AliLogBase
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.AppUtil

object AliYunLogUtil {
    private val context: Context = AppContext.get()
    private var aliYunLog: AliYunLog? = null
    private var defaultParams = mutableMapOf<String, String>()

    init {
        defaultParams["app_version"] = AppUtil.getVersionName(context)
        defaultParams["system_version"] = DeviceUtil.getSystemVersion()
        defaultParams["appmodel_name"] = "${DeviceUtil.getDeviceBrand()}  ${DeviceUtil.getSystemModel()}"
        defaultParams["app_version"] = AppUtil.getVersionName(context)
        // The environment label is taken once. If initProducer has not run yet, it stays at the
        // dev label for the whole process.
        defaultParams["enviromentDesc"] = AliYunLogHelper.instance.getAppChannel()
    }

    fun create(mAliLog: AliLogBase): AliYunLog {
        val mAliYunLog = AliYunLog().apply {
            addParams(mAliLog.addModel())
            // The defaults are added after the module fields, so a default with the same key
            // replaces the earlier value.
            addParams(defaultParams)
        }
        // Only the most recently created log is kept here.
        this.aliYunLog = mAliYunLog
        return mAliYunLog
    }

    private fun AliLogBase.addModel(): MutableMap<String, String> {
        return mutableMapOf(
            AliYunLog.PARAMS_MODEL to this.moduleName,
            AliYunLog.PARAMS_PROCESS to this.processName
        )
    }
}

/*
 * Keeps the most recently pushed PlanInfo in memory, and its plan queries fall back to false until
 * refreshPlanData has supplied one. Separately, it stores in MMKV whether the level config page
 * should show. The key for that flag joins a fixed prefix with the current member id, so each
 * account keeps its own value.
 */
package com.sylanix.businesslib.data.bookplan

import android.util.Log
import com.sylanix.businesslib.BuildConfig
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.PlanInfo
import com.sylanix.lib_common.data.store.MMKVStore

object BookPlanManager {
    private var currentPlan: PlanInfo? = null

    fun refreshPlanData(data: PlanInfo) {
        currentPlan = data
    }

    // 是否设置了学习目标
    fun hasSetPlan(): Boolean = currentPlan?.hasPlan() ?: false

    // 制定计划模式下，是否有读的历史数据
    fun hashReadPlan(): Boolean = currentPlan?.hasReadPlan() ?: false

    // 获取等级配置页的Key
    private fun getPlanConfigPageKey(): String {
        // For member id 42 this yields resume_level_config_42, so switching accounts reads a
        // different stored flag.
        val realKey = "${KEY_SHOW_PLAN_CONFIG_PAGE}_${DataManager.getMemberid()}"
        logg("BookPlanManager: getPlanConfigPageKey realKey $realKey")
        return realKey
    }

    // 制定等级配置页是否需要显示
    fun needsShowPlanConfig(): Boolean {
        // A member who has never had the flag set reads false here.
        val needsShow = MMKVStore.getValue(getPlanConfigPageKey(), false)
        logg("BookPlanManager: needsShowPlanConfig needsShow $needsShow")
        return needsShow
    }

    // 设置制定等级配置页是否需要显示
    fun setShowPlanConfig(show: Boolean) {
        logg("BookPlanManager: setShowPlanConfig show $show")
        MMKVStore.setValue(getPlanConfigPageKey(), show)
    }

    private fun logg(msg: String) {
        if (BuildConfig.DEBUG) Log.e("BookPlanManager", "BookPlanManager: $msg")
    }

    private const val KEY_SHOW_PLAN_CONFIG_PAGE = "resume_level_config"
}

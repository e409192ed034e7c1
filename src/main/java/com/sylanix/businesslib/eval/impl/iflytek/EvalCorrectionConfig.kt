/*
 * Supplies the iFly correction wait time and score band from DataManager's config only while the
 * AB test flag is on, with fixed defaults otherwise. It also keeps a one-shot error flag that
 * uploadIFlyErrorLog reports and clears.
 */
package com.sylanix.businesslib.eval.impl.iflytek

import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.logreport.LogReportManager
import kotlin.math.max
import kotlin.math.min

object EvalCorrectionConfig {

    private var hasIFlayEvalError = false

    fun setIFlyEvalError() {
        hasIFlayEvalError = true
    }

    fun uploadIFlyErrorLog() {
        // The flag is cleared before reporting, so repeated calls send one report per
        // setIFlyEvalError.
        if (hasIFlayEvalError) {
            hasIFlayEvalError = false
            LogReportManager.reportLog(4)
        }
    }


    /**
     * 获取讯飞纠错时间
     *
     *
     * 预期的纠错时间为wait_time 如果wait_time为0或AB值为false 默认3s
     */
    fun getIFlyWaitTime(): String {

        if (DataManager.isIFlyCorrectAbTest()) {
            DataManager.getConfigData()?.run {
                if (wait_time != 0) {
                    return wait_time.toString()
                }
            }
        }
        return "3000"
    }

    /**
     * 获取纠错评分等级配置列表
     * 返回[min, max]
     */
    fun getCorrectionScoreRankList(): List<Int> {
        if (DataManager.isIFlyCorrectAbTest()) {
            DataManager.getConfigData()?.run {

                val list = mutableListOf<Int>()
                // A null color_score leaves the list empty, which falls through to the default.
                color_score?.forEach {
                    list.add(it)
                }
                if (list.size == 2) {
                    // Orders the two values. For example, color_score [80, 60] becomes [60, 80];
                    // any other size returns the default.
                    return arrayListOf(min(list[0], list[1]), max(list[0], list[1]))
                }
            }
        }
        return arrayListOf(50, 70)
    }
}

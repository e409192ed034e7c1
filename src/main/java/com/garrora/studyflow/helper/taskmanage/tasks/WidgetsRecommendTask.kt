/*
 * Shows a dialog suggesting home-screen widgets when isAnyWidgetEnabled reports false and the user
 * has not declined within the last seven days. Each display and each button press is recorded as a
 * statistics point. Accepting routes to the widgets screen, and declining stores the current time
 * under storeKey.
 */
package com.garrora.studyflow.helper.taskmanage.tasks

import android.content.Context
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.statistics.newversioin.SensorPoints
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper
import com.sylanix.businesslib.widgets.AppWidgetsManagerWrapper
import com.sylanix.lib_common.data.store.MMKVStore
import com.garrora.studyflow.dialog.WidgetsRecommendDialog
import com.garrora.studyflow.helper.taskmanage.BasicTask

class WidgetsRecommendTask(val context: Context): BasicTask(){

    private val storeKey = "WidgetsRecommendTask"
    // Seven days in milliseconds
    private val dialogInterval = 604800000L

    override fun taskRun() {
        super.taskRun()
        AppWidgetsManagerWrapper.isAnyWidgetEnabled {
            if (!it && checkRefuseTime()) {
                SensorStatisticsHelper.addPoint(SensorPoints.addWidgetsPopView)
                WidgetsRecommendDialog(context, {
                    SensorStatisticsHelper.addPoint(SensorPoints.addWidgetsPopClick, mapOf("button_name" to "立即添加"))
                    RouteDelegate.build("/widgets/main").withString("entrance", "弹窗").jump()
                }, {
                    SensorStatisticsHelper.addPoint(SensorPoints.addWidgetsPopClick, mapOf("button_name" to "暂时不用"))
                    MMKVStore.setValue(storeKey, System.currentTimeMillis())
                }).show()
            }
        }
    }

    private fun checkRefuseTime(): Boolean {
        val lastRefuseTime = MMKVStore.getValue(storeKey, 0L)
        // With no stored refusal, the default 0L makes the gap equal to the whole current time, so
        // the dialog is allowed. A refusal six days ago gives a gap under 604800000, so the dialog
        // is blocked.
        return System.currentTimeMillis() - lastRefuseTime > dialogInterval
    }
}

/*
 * Picks and shows one promotional dialog per call: showActivePop, in the activity's
 * lifecycleScope, fetches experiment names, resolves each name's A/B value, posts the
 * name-to-value map to get a task list, and lets PopCycleLogic choose one task to show. The
 * instance state (exList, exValueMap, currentLocation, popCbk, currentDialog) is overwritten on
 * every call. cancelPop only acts on the dialog created by the latest showPop.
 */
package com.sylanix.businesslib.dialog.activedialog

import android.app.Dialog
import android.text.TextUtils
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.PopTaskList
import com.sylanix.businesslib.data.SuspendCommonApiService
import com.sylanix.businesslib.manage.abtest.SensorABManager
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.GsonUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ActivePopManagerV2 {
    private val DEFAULT_EX_VAULE: Int = 1 // 默认实验值

    private var popCbk :ActivePopCallBack?= null

    private val exList = arrayListOf<String>()
    private val exValueMap = HashMap<String, Int>()
    /**
     * Caps the wait in refreshSensorData at 10 polls of 300 ms, about 3 seconds.
     */
    private val maxRepeatCount = 10
    private var currentDialog: Dialog? = null
    enum class PopLocation(val value: Int) {
        Location_HOME_PAGE(1),
        Location_You_Win(2),
        ;

        /**
         * findPopToShow filters tasks by locationType, which stays 1 unless reassigned, not by
         * value.
         */
        var locationType = 1
    }

    private var currentLocation = PopLocation.Location_HOME_PAGE

    private fun printMsg(msg: String){
        Log.e("ActivePopManagerV2", "ActivePopManagerV2--$msg")
    }

    /**
     *  刷新sensor 数据
     */
    suspend fun refreshSensorData(experimentList: List<String>) {
        // Counts outstanding callbacks; each callback decrements it, so the polling loop below can
        // end early once all have answered.
        var waitCount = experimentList.size
        experimentList.forEach { exName ->
            SensorABManager.fastFetchABTest(exName , DEFAULT_EX_VAULE) { exValue ->
                printMsg("refreshSensorData--$exName--$exValue")
                // If the value is not an Int, the cast fails and the experiment falls back to
                // DEFAULT_EX_VAULE (1).
                runCatching {
                    exValueMap[exName] = exValue as Int
                }.onFailure {
                    exValueMap[exName] = DEFAULT_EX_VAULE
                }
                waitCount--
            }
        }
        //等待
        var retryCount = 0
        // Returns after the cap even if callbacks are pending; unanswered experiments are then
        // absent from exValueMap. Example: 3 names, 2 answer, so after about 3 s the map holds 2
        // entries.
        while (waitCount > 0 && retryCount < maxRepeatCount) {
            retryCount++
            printMsg("refreshSensorData--waiting---$retryCount")
            delay(300)
        }

    }

    /**
     * Created on first use; AppContext must be a BaseApplication or the cast throws on the first
     * request.
     */
    private val commonApiService: SuspendCommonApiService by lazy {
        AppContext.get().run {
            (this as BaseApplication).appComponent.retrofitHelper()
                .create(SuspendCommonApiService::class.java)
        }
    }

    /**
     * 取消弹窗
     */
    fun cancelPop(){
        currentDialog?.let {
            if(it.isShowing){
                it.dismiss()
            }
        }
    }

    /**
     * 处理弹窗显示
     */
    fun showActivePop(actv: ComponentActivity, location : PopLocation = PopLocation.Location_HOME_PAGE, cbk : ActivePopCallBack? = null){
        // A later call replaces the callback and location used by an earlier call still running.
        popCbk = cbk
        currentLocation = location
        actv.lifecycleScope.launch {
            // 1.获取sensor 的标识
            exList.clear()
            exValueMap.clear()
            // A failed name request is swallowed, so the flow continues with an empty exList and
            // sends an empty map.
            runCatching {
                val botInfo = commonApiService.getPopupExNames()
                botInfo.data?.forEach {
                    // Skips empty names, null and the literal string "null".
                    if (!TextUtils.isEmpty(it) && it != "null") {
                        exList.add(it!!)
                    }
                }
            }
            refreshSensorData(exList)
            // 2.用实验值查询弹窗列表
            val result = runCatching {
                // exValueMap is cleared at the start of each call, so only values fetched for
                // this call are sent.
                val botInfo = commonApiService.getPopupList(GsonUtil.GsonString(exValueMap))
                findPopToShow(botInfo.data)
            }.getOrNull()
            // 3.根据结果弹窗
            if(result == null){
                // A failed list request, a failure in findPopToShow, or no eligible task all end
                // here with popFinish and no dialog.
                popCbk?.popFinish()
                return@launch
            }else{
                printMsg("findPop--popId---${result.id}")
                showPop(actv, result, cbk)
            }
        }
    }


    /**
     * 根据弹窗id 弹窗
     */
    private fun showPop(active: ComponentActivity, pop: PopTaskList.Task, cbk : ActivePopCallBack? = null) {
        active.let {
            // Replaces the tracked dialog, so cancelPop can reach only this one.
            currentDialog = ActiveDialogV2.createDialog(it, pop, cbk)
            currentDialog?.show()
        }
    }


    private fun findPopToShow(popData: PopTaskList): PopTaskList.Task? {
        val filteredSortedList = popData.list?.filter {
            it.location == currentLocation.locationType
        }?.sortedByDescending {
            it.priority
        } ?: listOf()
        // The server timestamp is multiplied by 1000 to get milliseconds.
        val cycleLogic = PopCycleLogic(popData.timestamp * 1000)
        return  cycleLogic.getPopToShow(filteredSortedList)
    }
}

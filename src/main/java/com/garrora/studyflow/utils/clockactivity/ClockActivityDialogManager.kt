/*
 * Shows clock-activity popups in order. setPopData splits the incoming list into end and start
 * popups, sorts each by priority and shows the end popups one at a time, with each close or go
 * button moving to the next. When the end popups run out, one start popup is shown. If neither
 * kind exists at setup, TaskScheduler moves on to the next task. currentEndIndex is shared between
 * the dialog callbacks and the next setPopData call, which resets it.
 */
package com.garrora.studyflow.utils.clockactivity

import android.content.Context
import com.garrora.studyflow.dialog.ClockActivityFinishDialog
import com.garrora.studyflow.dialog.ClockActivityStartDialog
import com.garrora.studyflow.entity.ClockTaskPopupBean
import com.garrora.studyflow.helper.taskmanage.TaskScheduler

class ClockActivityDialogManager(context:Context,listener:ClockActivityDialogClickListener?) {
    var contex = context
    private var lis = listener
    private val clockEndPopList = arrayListOf<ClockTaskPopupBean.ClockActivityPopupBean>()
    private val clockStartPopList = arrayListOf<ClockTaskPopupBean.ClockActivityPopupBean>()
    /**
     * Starts at -1 because showEndPop increments before reading, so the first call shows index 0.
     */
    private var currentEndIndex = -1
    /**
     * Never changed, so only the highest-priority start popup is ever shown.
     */
    private var currentStartPopIndex = 0

    private fun resetData(){
        clockEndPopList.clear()
        clockStartPopList.clear()
        currentEndIndex = -1
    }
    /**
     * Replaces any earlier data. popup_type POP_TYPE_CLOCK_ACTIVITY_START is a start popup,
     * POP_TYPE_CLOCK_ACTIVITY_FINISH an end popup, and other types are dropped.
     */
    fun setPopData(data: ClockTaskPopupBean?){
        resetData()
        (data?.list ?: listOf()).forEach { bean ->
            if(bean.popup_type == ClockTaskPopupBean.POP_TYPE_CLOCK_ACTIVITY_START){
                clockStartPopList.add(bean)
            }
            if(bean.popup_type == ClockTaskPopupBean.POP_TYPE_CLOCK_ACTIVITY_FINISH){
                clockEndPopList.add(bean)
            }
        }
        // sortByDescending is stable, so popups with equal priority keep their arrival order.
        if(clockStartPopList.size > 1){
            //按优先级排序
            clockStartPopList.sortByDescending { it.priority }
        }
        if(clockEndPopList.size > 1){
            //按优先级排序
            clockEndPopList.sortByDescending { it.priority }
        }
        if(!showEndPop()){
            if(!showStartPop()){
                //两组弹窗都没有则弹下个弹窗
                TaskScheduler.nextTask()
            }
        }
    }

    private fun showStartPop():Boolean{
        val listSizeTemp = clockStartPopList.size
        if(currentStartPopIndex < 0 || currentStartPopIndex >= listSizeTemp) return false
        showClockStartDialog(clockStartPopList[currentStartPopIndex])
        return true
    }
    /**
     * With two end popups, successive calls show index 0, then 1, then return false at index 2,
     * which lets the start popup follow.
     */
    private fun showEndPop():Boolean{
        currentEndIndex++
        val listSizeTemp = clockEndPopList.size
        if(currentEndIndex < 0 || currentEndIndex>= listSizeTemp) return false
        showClockFinishDialog(clockEndPopList[currentEndIndex])
        return true
    }

    private fun showClockStartDialog(data: ClockTaskPopupBean.ClockActivityPopupBean){
        // Go hands the activity id to the listener. Exit does nothing more.
        ClockActivityStartDialog.show(contex,data,object : ClockActivityStartDialog.ClockActivityClickListener{
            override fun onGoClick() {
                lis?.goToActivityPage(data.activity_id)
            }

            override fun onExitClick() {
            }
        })
    }

    private fun showClockFinishDialog(data: ClockTaskPopupBean.ClockActivityPopupBean){
        ClockActivityFinishDialog.show(contex,data,object : ClockActivityFinishDialog.ClockActivityFinishDialogClickListener{
            override fun onGoClick() {
                continueEndPopOrStartPop()
            }

            override fun onExitClick() {
                continueEndPopOrStartPop()
            }
        })
    }

    /**
     * Both buttons of an end popup continue here, so each end popup is shown once before the start
     * popup.
     */
    private fun continueEndPopOrStartPop(){
        if(!showEndPop()){
            showStartPop()
        }
    }




    /**
     * Implemented by the caller to open the activity page from a start popup's go button.
     */
    interface ClockActivityDialogClickListener{
        fun goToActivityPage(activityId:Int)
    }
}

/*
 * Keeps a clock-task payload and a user task list, and answers view questions about them: the
 * current activity, days left, names, pictures and task progress. clockTaskData must be set and
 * prepareData called before the activity methods, since they read only the sorted copy in
 * activityList. The current activity is an index into that list, set directly, by activity id, or
 * left at 0. The progress counts treat the clock task as one task beside taskList.
 */
package com.garrora.studyflow.entity

import com.garrora.studyflow.constant.ClockTaskStatus
import com.garrora.studyflow.constant.UserTask
import java.util.Calendar

class TaskDataWrapper {

    private var currentActivityIndex = 0

    var clockTaskData: ClockTaskBean? = null

    private val activityList = arrayListOf<ClockTaskBean.ClockActivityDTO>()

    /**
     * Points at the first activity with this id; if none matches, the selection stays as it was.
     */
    fun checkCurrentByActivityId(activityId: Int) {
        for (i in activityList.indices) {
            if (activityList[i].activity_id == activityId) {
                currentActivityIndex = i
                break
            }
        }
    }

    fun getLeftDays(): Int {
        return getDateDt()
    }

    /**
     * Counts whole days from local midnight of the server time, or of the device time when
     * now_time is missing, up to the activity's end_time, both taken as seconds. For example, now
     * at 15:00 on day 1 and end at 10:00 on day 3 gives 58 hours from midnight, so 2 days; an end
     * already past gives 0.
     */
    private fun getDateDt(): Int {
        var serviceTime = (clockTaskData?.now_time ?: 0) * 1000
        val activityInfo = getCurrentActivity()
        var endTime = (activityInfo?.end_time ?: 0) * 1000

        if (serviceTime <= 0) {
            serviceTime = System.currentTimeMillis()
        }
        if (serviceTime > endTime) {
            return 0
        }

        val nTime = Calendar.getInstance()
        nTime.timeInMillis = serviceTime
        caReset(nTime)

        endTime -= nTime.timeInMillis
        return (endTime / 86400000).toInt()
    }

    fun getCurrentActivity(): ClockTaskBean.ClockActivityDTO? {
        return activityList.getOrNull(currentActivityIndex)
    }

    fun getAllActivityNames(): String {
        val builder = StringBuilder()
        for (index in activityList.indices) {
            builder.append(activityList[index].name)
            if (index < activityList.size - 1) {
                builder.append("、")
            }
        }
        return builder.toString()
    }

    fun getFirstActivity(): ClockTaskBean.ClockActivityDTO? {
        return activityList.firstOrNull()
    }

    fun getActivityNameList(): List<String> {
        val tempList = arrayListOf<String>()
        activityList.forEach {
            tempList.add(it.name ?: "")
        }
        return tempList
    }

    fun getActivityBgList(): List<String> {
        val tempList = arrayListOf<String>()
        activityList.forEach {
            tempList.add(it.desc_pic ?: "")
        }
        return tempList
    }

    fun needsShowLeftDaysTv(): Boolean {
        // For example, clock_day 21 and done_day 10 leave 11 days to go, so 14 days left shows the
        // text (14 <= 16).
        return (getLeftDays() <= (getCurrentActivity()?.clock_day ?: 0) - (getCurrentActivity()?.done_day ?: 0) + 5)
    }

    fun setCurrentActivity(index: Int) {
        currentActivityIndex = index
    }

    fun getCurrentSelection(): Int {
        return currentActivityIndex
    }

    /**
     * Both sorts are stable, so activities end up by descending priority and, within equal
     * priority, by earlier end_time; currentActivityIndex is not reset here.
     */
    fun prepareData() {
        activityList.clear()
        clockTaskData?.clock_activity_list?.also {
            activityList.addAll(it)
        }
        if (activityList.size > 1) {
            activityList.sortBy { it.end_time ?: 0 }
        }
        if (activityList.size > 1) {
            activityList.sortByDescending { it.priority }
        }
    }

    fun getClockActivityName(): String {
        return getCurrentActivity()?.name ?: ""
    }

    fun todayHasReward(): Boolean {
        return (clockTaskData?.clock_task?.reward?.reward_type ?: 0) > 0
    }

    private val taskList = arrayListOf<UserTaskBean>()
    fun getTaskList(): List<UserTaskBean> {
        return taskList
    }

    fun setTaskListData(data: List<UserTaskBean>) {
        taskList.clear()
        taskList.addAll(data)
    }

    fun hasClockTask(): Boolean {
        return activityList.any {
            (it.id ?: 0) > 0
        }
    }

    fun hashTaskData(): Boolean {
        return taskList.isNotEmpty()
    }

    fun isClockTaskDone(): Boolean {
        return clockTaskData?.clock_task?.status == ClockTaskStatus.CLOCK_TASK_STATUS_DONE
    }

    fun checkTaskFinish(): Boolean {
        return getFinishTaskCount() == getTotalTaskCount()
    }

    /**
     * The clock task counts as one extra task, done at CLOCK_TASK_STATUS_DONE. Other tasks are done at
     * TASK_STATE_FINISH.
     */
    fun getFinishTaskCount(): Int {
        var count = taskList.count { it.state == UserTask.TASK_STATE_FINISH }
        if (clockTaskData?.clock_task?.status == ClockTaskStatus.CLOCK_TASK_STATUS_DONE) {
            count += 1
        }
        return count
    }

    /**
     * The added one is the clock task: with three user tasks, two finished, and the clock task
     * done, getTaskProgress gives 3 / 4 = 0.75.
     */
    fun getTotalTaskCount(): Int {
        return taskList.size + 1
    }

    fun getTaskProgress(): Float {
        val finish = getFinishTaskCount()
        val total = getTotalTaskCount()
        if (total == 0) {
            return 0f
        }
        return finish / total.toFloat()
    }

    fun getFirstTask(): UserTaskBean? {
        // While a clock task exists and is not done, a synthetic task with a fixed name and the
        // clock task's coin_num comes first; otherwise the first user task, or null.
        clockTaskData?.clock_task?.also {
            if (it.status != ClockTaskStatus.CLOCK_TASK_STATUS_DONE) {
                return UserTaskBean().apply {
                    task_name = "学习1本绘本"
                    coin_reward = clockTaskData?.clock_task?.coin_num ?: 0
                }
            }
        }
        return taskList.firstOrNull()
    }

    private fun caReset(cal: Calendar) {
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
    }
}

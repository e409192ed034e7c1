/*
 * Holds one task's counters, state and name, and derives a finished flag and a progress-labelled
 * display name from them.
 */
package com.garrora.studyflow.entity

import com.garrora.studyflow.constant.UserTask

class UserTaskBean {
    var behavior_id: Int? = null
    var create_type: Int = 0
    var id: Int = 0
    var state: Int = 1
    var task_arrive_num: Int = 0
    var task_condition_finish_num: Int = 0
    var task_finish_num: Int = 0
    var task_name: String? = null
    var task_type: Int? = null
    var coin_reward: Int = 0


    /**
     * 任务是否完成
     */
    fun isTaskFinish(): Boolean {
        // Only TASK_STATE_FINISH counts as finished; the default TASK_STATE_TODO does not.
        return state== UserTask.TASK_STATE_FINISH
    }

    /**
     * Adds the count only when task_arrive_num exceeds 1: name "Read", finish 3, arrive 4 gives
     * "Read (3/4)", arrive 1 gives "Read"; a null name becomes an empty prefix.
     */
    fun getTaskNameWithProgress():String{
        var taskNameProgress = StringBuilder()
        taskNameProgress.append(task_name?:"")
        if (task_arrive_num>1){
            taskNameProgress.append(" (${task_finish_num}/${task_arrive_num})")//"任务名 (3/4)"
        }
        return taskNameProgress.toString()
    }

}

package com.sylanix.businesslib.data.taskinfo

/**
 * One task the user just finished, from the task-message API: which task, by which behaviour,
 * and the coins it rewards.
 */
class TaskFinishBean {
    var id: Int = 0
    var behavior_id: Int? = null
    var task_name: String? = null
    var task_type: Int? = null
    var task_finish_num: Int = 0
    var coin_reward: Int = 0
}

/*
 * Holds one optional task reward count, null unless set.
 */
package com.garrora.studyflow.entity

data class RewordRes(
    var task_reward_num: Int? = null
)

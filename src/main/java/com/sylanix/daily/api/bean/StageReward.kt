/*
 * Describes one stage by its state and task_num, with the rewards it grants.
 */
package com.sylanix.daily.api.bean

data class StageReward(val state:Int,val task_num:Int,val reward:List<Reward>)

/*
 * Holds one past plan entry with its time span, names, reward state and image; only id,
 * start_time, end_time and reward_type have no defaults.
 */
package com.garrora.studyflow.plan.history.data

open class PlanHistoryBean(val id: Int,
                      val start_time: Long,
                      val end_time: Long,
                      val plan_name: String = "",
                      val final_reward_name: String = "",
                      val is_take: Boolean = false,
                      val can_take:Boolean = false,
                      val reward_type: Int,
                      val reward_img:String? = "",
                      val is_online:Boolean = false,
                      ) {

}

/*
 * Mutable nested data classes describe a user's plan info: counters and server time on the outer
 * class, then a list of dated plans, each with an optional reward.
 */
package com.sylanix.library.new_version.entity

/**
 * Every field is nullable and defaults to null, so any value not given at construction stays null
 * and readers must null-check it.
 */
data class UserPlanInfoRes(var left_repair_num: Int? = null,/* 剩余补签卡*/
                           var now_time: Long? = null,/* 服务器的当前时间*/
                           var plan_list: MutableList<Plan>? = null,/* plan列表*/
                           var study_num: Int? = null/* 签到天数*/) {
    /**
     * Plan and its nested Reward are referenced through the outer name, such as
     * UserPlanInfoRes.Plan.Reward.
     */
    data class Plan(var date: Int? = null,/* 计划的日期*/
                    var done_num: Int? = null,/* 本日计划已完成数*/
                    var is_take: Boolean? = null,/* 用户是否领取了奖励*/
                    var reward: Reward? = null,/* 奖励*/
                    var status: Int? = null,/* 计划的状态*/
                    var user_num: Int? = null/* 用户完成的打卡数*/) {
        data class Reward(var reward_img: String? = null,/* 奖励图片url*/
                          var reward_profile: String? = null,/* 奖励简介*/
                          var reward_text: String? = null,/* 奖励文字描述*/
                          var reward_type: Int? = null/* 奖励类型*/)
    }
}

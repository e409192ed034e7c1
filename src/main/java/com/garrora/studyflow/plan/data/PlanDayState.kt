package com.garrora.studyflow.plan.data

/**
 *   desc   : 计划进行中 卡片日期
 */
enum class PlanDayState(val value: Int) {
    OVERDUE(-1),  // 情况1.已逾期：断签/有额度补签
    FINISH(0),  // 情况2.已完结：完成/未完成
    LOCK(1),//过去额度已被使用
    BEFORE_REST(2),  // 情况3/7.未开启：今天之前的休息日
    AFTER_REST(3),
    CHECK_IN(4), // 情况4.可签到：未签到
    UNCLAIMED(5), // 情况5.可补签：
    FINAL_DAY(12),//最后一天+状态不用特殊处理

    TODAY(16), // 情况6.今日：是否显示2倍奖励

    /**
     * Seven-day plan states use values 1100 to 1105, apart from the general states (-1 to 16).
     */
    SEVEN_TODAY_CHECK(1000+100), // 7天今日可领取
    SEVEN_CHECK_IN(1000+101), // 7天已签到
    SEVEN_CLAIMED(1000+102), // 7天可领取
    SEVEN_TOMORROW(1000+103), // 七天计划第二天
    SEVEN_TOMORROW_TIPS(1000+104), // 七天计划第二天小tips
    SEVEN_OTHER_DAY(1000+105); // 七天计划正常日期

    companion object {
        /**
         * Only TODAY matches; SEVEN_TODAY_CHECK returns false.
         */
        fun isToday(dayState: PlanDayState): Boolean {
            return TODAY == dayState
        }
    }
}

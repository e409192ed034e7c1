/*
 * Represents one day's reward slot in a multi-day plan; dayCondition is compared with
 * todayCondition and doneDay to classify the slot.
 */
package com.garrora.studyflow.entity

class RewardConf constructor(var dayCondition: Int) {

    /**
     * 是否已经领取奖励
     */
    var isRewardGot = false

    /**
     * Property initializers run before this body, so these assignments are not overwritten by the
     * defaults declared below.
     */
    constructor(dayCondition: Int, doneDay: Int, totalDay: Int, todayCondition: Int) : this(dayCondition) {
        this.todayCondition = todayCondition
        this.doneDay = doneDay
        this.totalDay = totalDay
    }

    var todayCondition = 1

    /**
     * 当天是否有奖励
     */
    var hasReward = false

    var rewardImgUrl = ""
    var rewardProfile = ""

    /**
     * 已经完成的天数
     */
    var doneDay = 0

    /**
     * 总共的天数
     */
    var totalDay = 0

    fun isDayPast(): Boolean {
        return todayCondition > dayCondition
    }

    fun isToday(): Boolean {
        return todayCondition == dayCondition
    }

    fun taskTone(): Boolean {
        return dayCondition <= doneDay
    }

    fun isFuture(): Boolean {
        return todayCondition < dayCondition
    }
}

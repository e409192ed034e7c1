package com.garrora.studyflow.plan.data

// 计划的奖励类型
enum class PlanRewardType(val type: Int) {
    POINTS(1), // 积分
    RIGHTS(2), // 权益
    OBJECT(3), // 实物
    /**
     * Codes skip 4, so convert by type value, never by ordinal.
     */
    VIDEO(5)
}

package com.garrora.studyflow.plan.data

/**
 * Status codes here equal ordinals from 0, unlike PlanStatus, which starts at 1.
 */
enum class PlanState(val status: Int) {
    NOT_STARTED(0), // 未开始
    IN_PROCEEDING(1), // 进行中
    FINISHED(2), // 已结束
    PLACING(3)    // 占位
}

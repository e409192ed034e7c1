/*
 * Lists guide kinds, each pairing a display name with a sequential code from 0 to 5.
 */
package com.garrora.studyflow.customview.guidev3

enum class GuideType(val guideName: String, val guideType: Int) {
    FLOW_GUIDE("学习流引导", 0),
    TASK_GUIDE("任务栏引导", 1),
    PUNCH_GUIDE("打卡引导", 2),
    LIBRARY_GUIDE("绘本馆引导", 3),
    NAVIGATION_GUIDE("导航栏引导", 4),
    STUDY_PLAN_GUIDE("学习计划引导", 5)
}

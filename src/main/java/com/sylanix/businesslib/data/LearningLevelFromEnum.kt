package com.sylanix.businesslib.data

/**
 * value is the numeric source code, and NONE uses -1 for an unknown source.
 */
enum class LearningLevelFromEnum(val value: Int) {
    //未知
    NONE(-1),

    //新方案页面
    NEW_HOME_PAGE(1),

    //新方案配置页面
    NEW_PLAN_CONFIG(2),

    //课程播放
    STUDY_FLOW(3),

    //个人中心
    USER_CENTER(4),

    //h5
    H5(5)
}

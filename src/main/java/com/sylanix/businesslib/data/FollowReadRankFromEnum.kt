package com.sylanix.businesslib.data

/**
 * value is the numeric source code, and NONE uses -1 for an unknown source.
 */
enum class FollowReadRankFromEnum(val value: Int) {
    //未知
    NONE(-1),

    //绘本详情页
    BOOK_DETAILS(1),

    //新学习流
    STUDY_FLOW(2),

    //我的作品
    MY_WORK(3),

    //读绘本列表页
    LEVEL_CONFIG(4)
}

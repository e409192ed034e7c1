package com.sylanix.library.mvp.corewords.model.param

/**
 * 书籍详情的参数
 *
 * @param book_id
 * @param uid
 * @param scan	Y	数值	二维码扫描1：是
 * @param ab_non_vip	Y	数值	默认为 2。2：将做兼容非vip用户观看
 * @param ab_study_flow3 Y 数值 流程体验;0: 流程2   1: 流程3 2:流程4(双路径) 3:流程5
 * @param ab_high_read Y 数值 高阶测试方案;0：A组 1: B组
 */

data class BookDetailsParam(
    val book_id: Int,
    val uid: Int,
    val scan: Int = 0,
    val ab_non_vip: Int = 2,
    val ab_study_flow3: Int = 1,
    val ab_high_read: Int = 0
)

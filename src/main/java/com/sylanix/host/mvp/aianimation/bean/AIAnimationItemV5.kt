package com.sylanix.host.mvp.aianimation.bean

/**
 * V5 版 AI 动画列表项 Bean
 */
data class AIAnimationItemV5(
    /** 图书ID */
    val bookId:Int?,
    /** 标题 */
    val bookName:String?,
    /** 分类 */
    val catName:String?,
    /** 分类ID */
    val cid:Int?,
    /** 图片地址 */
    val cover:String?,
    /** 是否免费 */
    val isFree:Int?,
    /** 解锁状态 */
    val unlock:Int?,
    /** AI动画对应的视频ID */
    val videoId:String?,
    /** 图书解锁状态，默认为 0 */
    var bookUnlock:Int=0,
    /** 图书显示状态，默认为 1 */
    var bookStatus:Int=1
)

package com.sylanix.payment.v6.data

/**
 * type is the numeric code, starting at 1.
 */
enum class FooterType(val type: Int) {
    VIDEO(1),//1-视频
    IMAGE(2),//2-图片
    CAROUSEL(3),//下方轮播图
}

package com.sylanix.library.mvp.libraryentrance.data

/**
 * 绘本等级请求参数
 */
data class NewBookLevelReq(
    var dict_type:Int = 2,
    var level:Int = 60,
)

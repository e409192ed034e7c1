package com.sylanix.library.mvp.http.req

/**
 * 今日首次分享的参数
 */

data class TodayFirstShareReq(val uid : Int = 0, val behavior_id : Int = 1)

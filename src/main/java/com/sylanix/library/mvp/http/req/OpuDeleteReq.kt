package com.sylanix.library.mvp.http.req

/**
 * 删除已分享作品
 */

data class OpuDeleteReq(var opus_id: Int, var uid: Int)

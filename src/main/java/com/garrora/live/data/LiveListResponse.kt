/*
 * Wraps a list of live rooms with a token, an expire time and a timestamp.
 */
package com.garrora.live.data

data class LiveListResponse(
    val expire_time: Long,
    val live_rooms: List<LiveRoom>,//直播间列表信息
    val timestamp: Long,
    val token: String
)

/*
 * Groups the user id, nickname and avatar url of a live-list request.
 */
package com.garrora.live.data

data class LiveListRequest(
    val uid: Int,
    val nickname: String,
    val avatar_url: String
)

/*
 * Subscribe outcomes and push-permission refusals sent to the live-room list screen, each tagged
 * with item position.
 */
package com.garrora.live

sealed class LiveRoomListEvent {
    data class SubscribeResult(val msg: String?, val isSucceed: Boolean, val subActionType: Int, val position: Int) : LiveRoomListEvent()
    data class PushPermissionDeclined(val position: Int) : LiveRoomListEvent()
}

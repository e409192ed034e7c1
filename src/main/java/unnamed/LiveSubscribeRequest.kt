/*
 * Subscribe or unsubscribe request for a room, with action limited to SubActionType codes.
 */
package unnamed

data class LiveSubscribeRequest(
    val uid: Int,
    val room_id: Int,
    @SubActionType
    val action: Int)

/*
 * Mutable holder for one list row's display fields; strings start null, flags false or 0.
 */
package com.garrora.live.data

class LiveRoomItemData {
    var liveName: String? = null
    var liveCover: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var isLiving = false
    var describe: String? = null
    var subscribeStatus = 0
}

/*
 * Holds one live room entry whose flags arrive as integers; the computed properties read those
 * integers as booleans, and isSubscribed also writes back into the mutable scheduled field.
 */
package com.garrora.live.data

/**
 * 直播列表数据
 */
data class LiveRoom(
        val cover: String,
        val end_time: Long,
        val float_window: Int,
        val icon: List<Icon>,
        val id: Int,
        val introduction: String,
        val left_time: Long,
        val live_status: Int,
        val name: String,
        val priority: Int,
        var scheduled: Int,
        val speaker: String,
        val speaker_pic: String,
        val start_time: Long,
        val status: Int,
        val tag_id: Int,
        val tag_type: Int,
        val url: String?,
        var token: String? = null,
        val living_source: Int = 0
) {
    /**
     * Only live_status 1 counts as living.
     */
    val isLiving get() = live_status == 1

    var isSubscribed
        get() = scheduled == 1
        set(value) {
            // Writing true stores 1 and false stores 0, so isSubscribed then reads back the same
            // value.
            scheduled = if (value) 1 else 0
        }

    val isFloatWindow get() = float_window == 1

    // 是否是 XiaoET 直播
    val isXiaoETLive get() = living_source == 1

    // 是否是腾讯直播
    val isTencentLive get() = living_source == 2
}

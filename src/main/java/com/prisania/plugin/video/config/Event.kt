package com.prisania.plugin.video.config

/**
 * Each constant pairs a numeric code with a readable message.
 */
enum class Event(val event: Int, val message: String) {

    // Back touch
    BACK(-1,"back"),

    // Play end
    PLAY_END(0,"play end"),

    // Next button touch
    CLICK_NEXT(1,"click next")
}

/*
 * Pairs each custom media-session action string with an integer code. Codes 1 to 7 run in
 * sequence, and PLAY_VIP_ITEM uses 1000.
 */
package com.garrora.audio.mediasession

enum class CustomAction constructor(val action: String, val actionCode: Int) {
    SET_PLAY_LIST("set_play_list", 1),
    PLAY_ITEM("play_item", 2),
    PLAY_NEXT("play_next", 3),
    PLAY_PREVIOUS("play_previous", 4),
    PLAY_OR_PAUSE("play_or_pause", 5),
    STOP("play_stop", 6),
    UPDATE_PLAYINT_INDEX("update_playing_index", 7),
    PLAY_VIP_ITEM("play_vip_item", 1000),
}

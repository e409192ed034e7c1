/*
 * One player event: source url, state, and a message that defaults to empty.
 */
package com.sylanix.lib_common.utils.mediaplayer

data class PlayerData(val url: String, val state: PlayerState, val message: String = "")

/*
 * Bundles seq and position with a NotifyType, defaulting to RELOAD with both flags true.
 */
package com.garrora.ai.tutor.data

data class ConversationNotifyData(
    val seq: Int,
    val position: Int,
    val type: NotifyType = NotifyType.RELOAD,
    val needScroll: Boolean = true,
    val needUpdateSpeakState: Boolean = true
)

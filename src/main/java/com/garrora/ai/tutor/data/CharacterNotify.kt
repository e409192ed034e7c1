/*
 * Pairs a CharacterStatus with a needGuide flag, defaulting to IDLE and true.
 */
package com.garrora.ai.tutor.data

data class CharacterNotify(
    val status: CharacterStatus = CharacterStatus.IDLE,
    val needGuide: Boolean = true
) {
}

/*
 * Immutable request value holding a member's id and name, words and content, all required.
 */
package com.garrora.flashcard.ai.data

data class AiFeedbackReq(val member_id: Int, val member_name: String, val words: String, val content: String)

package com.garrora.flashcard.ai.data

/**
 * The story to share or look up, by the story_id that the story answer gave.
 */
data class ShareAIWordReq(val story_id: Int)

/*
 * Result holder that defaults to success; only story_id is mutable, nullable and starts at 0.
 */
package com.garrora.flashcard.ai.data

data class AiStoryResponse(val isSuccess:Boolean = true, val content:String, var story_id:Int? = 0)

package com.garrora.flashcard.ai.data

/**
 * The story text to translate, sent to /v5/ai_word/translate.
 */
data class AiTranslateReq(val story: String)

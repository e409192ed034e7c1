/*
 * Pairs text content with a translation state, which is NOT_START when no state is given.
 */
package com.garrora.flashcard.ai.data

class AiTranslate(
    val translateType: TranslateType = TranslateType.NOT_START,
    val content:String,

)

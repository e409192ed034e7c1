/*
 * Wraps the list of words in one request value; equality compares the whole list.
 */
package com.garrora.flashcard.ai.data

data class AiStoryReq (val words:List<String>)

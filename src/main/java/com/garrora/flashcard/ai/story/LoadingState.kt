/*
 * Lists the story loading phases; each state's integer doubles as a Handler message code.
 */
package com.garrora.flashcard.ai.story

enum class LoadingState(val state: Int) {
    START(0), LOADING(1), SUCCESS(2), FAIL(3) , TIMEOUT(4)
}

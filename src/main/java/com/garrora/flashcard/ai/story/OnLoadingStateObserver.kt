/*
 * Callback contract that is told the new phase each time the story loading state changes.
 */
package com.garrora.flashcard.ai.story

interface OnLoadingStateObserver {

    fun onLoadingStateChange(state: LoadingState)
}

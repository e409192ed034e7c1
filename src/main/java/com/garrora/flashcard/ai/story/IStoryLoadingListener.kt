/*
 * Lets an owner register and unregister observers of story loading state.
 */
package com.garrora.flashcard.ai.story

interface IStoryLoadingListener {
    fun registerLoadingStateObserver(observer: OnLoadingStateObserver)
    fun unregisterLoadingStateObserver(observer: OnLoadingStateObserver)
}

/*
 * Drives a story loading indicator from construction onward: it starts a 60-second timeout and a
 * 200 ms ticker, and both post through a main-looper Handler, so their states reach observers on
 * the main thread. Callers report SUCCESS or FAIL through updateLoadingState, which stops both
 * sources. Every state, from either path, is broadcast to the registered observers in reverse
 * registration order.
 */
package com.garrora.flashcard.ai.story

import android.os.Handler
import android.os.Looper
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

class StoryLoadingImpl : IStoryLoadingListener, OnLoadingStateObserver {

    private val mObservers = ArrayList<OnLoadingStateObserver>()

    private val mTimer by lazy {
        Timer()
    }

    /**
     * Messages are handled here on the main thread; the TIMEOUT branch also cancels the ticker so
     * it posts no further LOADING.
     */
    private val mHandler = Handler(Looper.getMainLooper()) {
        when (it.what) {
            LoadingState.TIMEOUT.state -> {
                mTimer.cancel()
                onLoadingStateChange(LoadingState.TIMEOUT)
            }
            LoadingState.LOADING.state -> {
                onLoadingStateChange(LoadingState.LOADING)
            }
        }
        true
    }

    init {
        // The delay is 60 * 1000L = 60 000 ms; only SUCCESS or FAIL in updateLoadingState removes
        // this message.
        mHandler.sendEmptyMessageDelayed(LoadingState.TIMEOUT.state, 60 * 1000L)
        // The task runs on the Timer's own thread, which is why it hops through mHandler; the
        // first tick comes after 200 ms, then one every 200 ms.
        mTimer.schedule(object : TimerTask() {
            override fun run() {
                mHandler.sendEmptyMessage(LoadingState.LOADING.state)
            }
        }, 200L, 200L)
    }

    override fun registerLoadingStateObserver(observer: OnLoadingStateObserver) {
        mObservers.add(observer)
    }

    override fun unregisterLoadingStateObserver(observer: OnLoadingStateObserver) {
        mObservers.remove(observer)
    }

    /**
     * Walks from the last observer to the first, so later registrations are told first.
     */
    override fun onLoadingStateChange(state: LoadingState) {
        if (mObservers.isNotEmpty()) {
            var size = mObservers.size
            var i = size - 1
            while (i >= 0) {
                mObservers[i].onLoadingStateChange(state)
                i--
            }
        }
    }

    fun updateLoadingState(state: LoadingState) {
        when (state) {
            LoadingState.SUCCESS,
            LoadingState.FAIL -> {
                // Drops the pending timeout and any queued LOADING ticks so no stale state follows
                // the final one.
                mHandler.removeMessages(LoadingState.TIMEOUT.state)
                mTimer.cancel()
                mHandler.removeMessages(LoadingState.LOADING.state)
            }
            LoadingState.START,
            LoadingState.LOADING,
            LoadingState.TIMEOUT -> {

            }
        }
        // Unlike timer-driven states, this broadcast runs on the caller's thread.
        onLoadingStateChange(state)
    }

    /**
     * Stops the ticker only when the argument is exactly 95; the pending timeout still fires
     * unless SUCCESS or FAIL arrives.
     */
    fun cancelTimer(maxLoadingProgress: Int) {
        var maxProgress = maxLoadingProgress
        if (maxProgress == 95) {
            mTimer.cancel()
        }
    }
}

/*
 * Declares what a record button offers its host: starting, ending and cancelling a recording pass,
 * setting the countdown limit and coroutine scope, state queries, and callbacks for each touch
 * phase and for cancellation. Being a GenericLifecycleObserver, an implementation can also react
 * to its owner's lifecycle events.
 */
package com.sylanix.library.mvp.wordcard.customview

import android.content.Context
import androidx.lifecycle.GenericLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope

interface ISpeakAnimation : GenericLifecycleObserver {
    fun started()
    fun setMaxProgress(pro: Int)
    fun evalEnd()
    fun setItemVisibility(param: Int)
    fun release()
    fun getItemLeft(): Int
    fun getItemTop(): Int
    fun getItemCtx(): Context
    fun cancel()
    fun setItemEnabled(enabled: Boolean)
    fun isCanceled(): Boolean
    fun getCurrentDuration(): Long
    fun isRecording(): Boolean
    fun setOnImageTouchListener(lis: OnImageTouchListener)
    fun evalPrepare(isAutoEval: Boolean)
    fun setScope(sp: LifecycleCoroutineScope)
    fun setmOnCanceledListener(mOnCanceledListener: OnCanceledListener)
    fun setIntercept(isIntercept: Boolean)

    interface OnImageTouchListener {
        // In SpeakAnimationView, duration is the milliseconds since touchMillis, and intercept is
        // the current intercept flag.
        fun onSpeakUp(intercept: Boolean, duration: Long)
        fun onSpeakDown()
        fun onSpeakStart()
    }

    interface OnCanceledListener {
        fun onCanceled()
    }
}

/*
 * Keeps the listener bookkeeping shared by audio players: every setter writes into one lazily
 * created ListenerInfo, and subclasses read from that same object when they fire callbacks. Raw
 * resource ids become an android.resource URI string and go to the subclass's string play method,
 * so they follow the same play and pause toggle. The progress interval and playback speed live
 * here for subclasses to read and update. Release here only detaches listeners, and freeing a
 * player is left to the subclass override.
 */
package com.sylanix.lib_common.audio

import android.net.Uri
import com.sylanix.lib_common.base.statistics.IStatisticsProviderHandler
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker.ListenerInfo
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker.OnAutoCompleteListener
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker.OnMediaCompleteListener
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker.OnMediaDownloadErrorListener
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker.OnMediaErrorListener
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker.OnMediaPauseListener
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker.OnMediaProgressListener
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker.OnMediaStartListener

abstract class AbsAudioOperation: IAudioOperation {
    /**
     * Delay between progress ticks while media is loaded but not playing.
     * ExoPlayerOperation.updateProgress uses it in that case.
     */
    protected val MAX_UPDATE_INTERVAL_MS = 1000L
    /**
     * Tick period while playing. It starts at 30 ms and is replaced whenever
     * setOnMediaProgressListener is called.
     */
    protected var intervalTime:Long = 30L

    protected val DEFAULT_MIN_UPDATE_INTERVAL_MS = 200L
    /**
     * Last speed passed to setPlaySpeed. getPlaySpeed returns this stored value rather than asking
     * the player.
     */
    protected var mPlaySpeed= 1f


    override fun play(rawResId: Int) {
        play(
            Uri.parse(
                "android.resource://${AppContext.mAppContext.packageName}/$rawResId"
            ).toString()
        )
    }

    /**
     * Only detaches listeners. Subclasses that own a player must free it in their own override.
     */
    override fun release() {
        resetListeners()
    }

    override fun setOnAutoCompleteListener(listener: OnAutoCompleteListener?) {
        this.listenerInfo.onAutoCompleteListener = listener
    }

    override fun setOnMediaStartListener(listener: OnMediaStartListener?) {
        this.listenerInfo.mOnMediaStartListener = listener
    }

    override fun setOnMediaPauseListener(listener: OnMediaPauseListener?) {
        this.listenerInfo.mOnMediaPauseListener = listener
    }

    override fun setOnMediaCompleteListener(listener: OnMediaCompleteListener?) {
        this.listenerInfo.mOnMediaCompleteListener = listener
    }

    override fun setOnMediaErrorListener(listener: OnMediaErrorListener?) {
        this.listenerInfo.mOnMediaErrorListener = listener
    }

    override fun setOnMediaDownloadErrorListener(listener: OnMediaDownloadErrorListener?) {
        this.listenerInfo.mOnMediaDownloadErrorListener = listener
    }

    /**
     * Copies six listener references into the shared object. The auto-complete listener is left as
     * it was.
     */
    override fun setAllListenerInfo(info: ListenerInfo) {
        listenerInfo.mOnMediaStartListener = info.mOnMediaStartListener
        listenerInfo.mOnMediaPauseListener = info.mOnMediaPauseListener
        listenerInfo.mOnMediaCompleteListener = info.mOnMediaCompleteListener
        listenerInfo.mOnMediaErrorListener = info.mOnMediaErrorListener
        listenerInfo.mOnMediaDownloadErrorListener = info.mOnMediaDownloadErrorListener
        listenerInfo.mOnMediaTimerListener = info.mOnMediaTimerListener

    }

    /**
     * Returns the live shared object, not a copy, so changes made through it alter what this
     * operation calls.
     */
    override fun getAllListenerInfo(): ListenerInfo {
        return listenerInfo
    }

    /**
     * The new interval takes effect at the next reschedule in updateProgress, not on any tick
     * already posted.
     */
    override fun setOnMediaProgressListener(
        intervalTime: Long,
        listener: OnMediaProgressListener?
    ) {
        this.intervalTime = intervalTime
        this.listenerInfo.mOnMediaTimerListener = listener
    }

    /**
     * Clears the same six listeners that setAllListenerInfo copies. onAutoCompleteListener
     * survives a reset.
     */
    override fun resetListeners() {
        this.listenerInfo.mOnMediaStartListener = null
        this.listenerInfo.mOnMediaPauseListener = null
        this.listenerInfo.mOnMediaCompleteListener = null
        this.listenerInfo.mOnMediaErrorListener = null
        this.listenerInfo.mOnMediaDownloadErrorListener = null
        this.listenerInfo.mOnMediaTimerListener = null
    }


    /**
     * Created on first access and kept for the life of this object. Every setter and every
     * callback path goes through this one instance.
     */
    protected val listenerInfo:ListenerInfo by lazy { ListenerInfo() }

    /**
     * A null log is recorded as the text "null".
     */
    override fun writeLog(log: String?) {
        IStatisticsProviderHandler.provider?.recordStatistics(log.toString())
    }
}

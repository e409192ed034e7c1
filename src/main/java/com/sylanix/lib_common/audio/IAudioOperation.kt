/*
 * Declares the contract for an audio player. Callers register PlayWorker callbacks for start,
 * pause, completion, progress and errors. They then drive playback from a raw resource, one URL or
 * a URL list, adjust repeat mode, speed, volume and position, and finally release the player.
 */
package com.sylanix.lib_common.audio

import androidx.media3.common.MediaItem

import com.sylanix.lib_common.utils.mediaplayer.PlayWorker

interface IAudioOperation {

    fun setOnMediaStartListener(listener: PlayWorker.OnMediaStartListener?)

    fun setOnMediaPauseListener(listener: PlayWorker.OnMediaPauseListener?)

    fun setOnMediaCompleteListener(listener: PlayWorker.OnMediaCompleteListener?)

    fun setOnAutoCompleteListener(listener: PlayWorker.OnAutoCompleteListener?)

    fun setOnMediaProgressListener(intervalTime: Long, listener: PlayWorker.OnMediaProgressListener?)

    fun setOnMediaErrorListener(listener: PlayWorker.OnMediaErrorListener?)

    /**
     * Reads or replaces every registered listener at once as one PlayWorker.ListenerInfo value.
     */
    fun setAllListenerInfo(info: PlayWorker.ListenerInfo)
    fun getAllListenerInfo(): PlayWorker.ListenerInfo

    @Deprecated("this OnMediaDownloadErrorListener is not used anymore, so don't call this method anymore.")
    fun setOnMediaDownloadErrorListener(listener: PlayWorker.OnMediaDownloadErrorListener?)

    fun writeLog(log: String?)

    fun resetListeners()

    fun pause()

    fun stop()

    fun play(rawResId: Int)

    fun play(url: String?)

    fun setRepeatMode(repeatMode: Int)

    fun playUrls(urls: List<String>)

    fun isPlaying(): Boolean

    fun isComplete(): Boolean

    fun setSpeedWithoutInterrupt(speed: Float)

    fun setVolume(volume: Float)

    fun getPlaySpeed(): Float
    fun setPlaySpeed(speed: Float)

    fun seekTo(position: Int)

    fun getCurrentMediaIndex(): Int
    /**
     * The media item lookups may return null when there is no current item.
     */
    fun getCurrentMediaItem(): MediaItem?
    fun getCurrentMediaUrl(): String?

    fun release()
}

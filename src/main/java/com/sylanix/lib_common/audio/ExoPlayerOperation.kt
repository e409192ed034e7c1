/*
 * Drives a lazily built ExoPlayer and turns its events into the shared ListenerInfo callbacks.
 * Both play(url) and playUrls act as toggles. Given the same source, they pause while playing and
 * resume after a fresh focus request while paused; otherwise they store the new source and load it
 * with playWhenReady. A main-looper handler reruns updateProgress while the player is active, and
 * pause, stop and release cancel the pending tick. mUrl is the only URL the callbacks report. It
 * is set by play(url) and cleared on stop, release, playlist loads and playback end.
 */
package com.sylanix.lib_common.audio

import android.media.AudioManager.OnAudioFocusChangeListener
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.os.HandlerCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.sylanix.lib_common.aliyunLog.AliYunLogUtil
import com.sylanix.lib_common.aliyunLog.bean.PDAudioPlayer
import com.sylanix.lib_common.aliyunLog.bean.PDLogLevel
import com.sylanix.lib_common.data.store.MMKVStore
import com.sylanix.lib_common.utils.AppContext

class ExoPlayerOperation: AbsAudioOperation() {
    /**
     * URL from the last play(url). It is empty after playUrls, stop, release or the end of
     * playback, and the start, pause, complete and error listeners receive it.
     */
    internal var mUrl: String? = ""
    /**
     * Last non-empty list given to playUrls. It is compared to decide whether to toggle and is
     * emptied by play(url) or an empty list.
     */
    private var mUrls: List<String> = listOf()

    /**
     * Asynchronous main-looper handler that carries the progress ticks.
     */
    private val handler: Handler = HandlerCompat.createAsync(Looper.getMainLooper())

    private val mStringComparable: StringComparable by lazy {
        StringComparable()
    }

    override fun play(url: String?) {
        realPlay(url)
    }

    /**
     * One shared Runnable, so removeCallbacks in updateProgress can cancel the pending tick before
     * posting the next. At most one tick is queued.
     */
    private val updateProgressAction: Runnable = Runnable { updateProgress() }
    /**
     * 播放音频, 不回退播放进度
     */
    override fun playUrls(urls: List<String>) {
        // Empty strings are dropped. For example, ["a", "", "b"] plays as ["a", "b"], and ["", ""]
        // counts as empty.
        val list = urls.filter { it.isNotEmpty() }
        if (list.isEmpty()) {
            if (isPlaying()) {
                stop()
            }
            mUrls = listOf()
            return
        }

        // When mStringComparable reports the stored list and the new one as equal, the call
        // toggles instead of reloading.
        if (mStringComparable.compare(mUrls.toMutableList(), list.toMutableList())) {
            if (isPlaying()) {
                pause()
                return
            } else if (!exoplayer.playWhenReady && exoplayer.playbackState != Player.STATE_IDLE) {
                // 已暂停, 重新播放
                if (AudioFocusChangeManager.isAudioFocusGranted(audioFocusChangeListener)) {
                    // This branch is taken only when paused with media still loaded. A same list
                    // that is idle, or still buffering with playWhenReady set, falls through and
                    // reloads.
                    exoplayer.play()
                } else {
                    writeLog("exoplayer resume play failed, audio focus not granted")
                }
                return
            }
        }

        // Stored before the focus check. A refused request prepares nothing, so an idle player
        // loads the same list on the next call instead of toggling.
        mUrls = list
        // Playlist playback has no single URL, so every callback reports an empty string.
        mUrl = ""
        if (AudioFocusChangeManager.isAudioFocusGranted(audioFocusChangeListener)) {
            // Replaces the whole playlist and starts from its first item.
            exoplayer.setMediaItems(list.map { MediaItem.fromUri(it) })
            exoplayer.playWhenReady = true
            exoplayer.prepare()
        } else {
            writeLog("exoplayer play failed, audio focus not granted")
        }
    }

    override fun seekTo(position: Int) {
        // The argument is used as a media item index, and playback jumps to that item's default
        // start position.
        exoplayer.seekToDefaultPosition(position)
    }

    override fun setPlaySpeed(speed: Float) {
        mPlaySpeed = speed
        // withSpeed keeps the current pitch. updateProgress divides position and duration by this
        // speed.
        exoplayer.playbackParameters = exoplayer.playbackParameters.withSpeed(speed)
    }

    override fun setSpeedWithoutInterrupt(speed: Float) {
        // Behaves exactly like setPlaySpeed.
        speed.let { setPlaySpeed(it) }
    }

    override fun getPlaySpeed(): Float {
        return mPlaySpeed
    }

    override fun setVolume(volume: Float) {
        exoplayer.volume = volume
    }

    override fun isPlaying(): Boolean {
        return exoplayer.isPlaying
    }

    override fun setRepeatMode(repeatMode: Int) {
        exoplayer.repeatMode = repeatMode
    }

    override fun isComplete(): Boolean {
        // This is true only in STATE_ENDED. After stop the player is idle, so it returns false.
        return exoplayer.playbackState == Player.STATE_ENDED
    }

    /**
     * Only play(url) sets mUrl. After playUrls this returns "".
     */
    override fun getCurrentMediaUrl(): String {
        return mUrl ?: ""
    }

    override fun getCurrentMediaIndex(): Int{
        return exoplayer.currentMediaItemIndex
    }

    override fun getCurrentMediaItem(): MediaItem? {
        return exoplayer.currentMediaItem
    }

    override fun pause() {
        exoplayer.pause()
        // Cancels the pending progress tick.
        removeCallbacks(updateProgressAction)
    }

    override fun stop() {
        exoplayer.stop()
        // Clearing mUrl makes the next play with the same URL reload instead of toggling.
        mUrl = ""
        removeCallbacks(updateProgressAction)
    }

    override fun release() {
        // Order: free the player, clear the URL and listeners, cancel the tick, then hand back
        // audio focus.
        exoplayer.release()
        mUrl = ""
        super.release()

        removeCallbacks(updateProgressAction)

        AudioFocusChangeManager.abandonAudioFocus(audioFocusChangeListener)
    }

    private val audioFocusChangeListener = OnAudioFocusChangeListener { focusChange ->
        AudioFocusChangeManager.writeLog("audio focus change: $focusChange")
        when (focusChange) {
            // Gain restores full volume, which undoes a duck. It does not resume after a transient
            // pause.
            android.media.AudioManager.AUDIOFOCUS_GAIN -> {
                // 获取音频焦点
                exoplayer.volume = 1F
            }
            // 失去音频焦点, 不继续播放
            android.media.AudioManager.AUDIOFOCUS_LOSS -> stop()
            // 暂时失去音频焦点, 暂停播放
            android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> pause()
            // 短暂失去音频焦点, 降低player音量
            android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> exoplayer.volume = 0.4F
            else -> {}
        }
    }

    private fun realPlay(url: String?) {
        writeLog("exoplayer play $url")
        // A null or empty URL stops playback if it is running and forgets the current URL.
        if (url.isNullOrEmpty()) {
            if (isPlaying()) {
                stop()
            }
            mUrl = ""
            return
        }

        // Same toggle rule as playUrls. An idle player, for example after stop, falls through and
        // reloads the URL.
        if (TextUtils.equals(url, mUrl)) {
            if (isPlaying()) {
                pause()
                return
            } else if (!exoplayer.playWhenReady && exoplayer.playbackState != Player.STATE_IDLE) {
                // 已暂停, 重新播放
                if (AudioFocusChangeManager.isAudioFocusGranted(audioFocusChangeListener)) {
                    exoplayer.play()
                } else {
                    writeLog("exoplayer resume play failed, audio focus not granted")
                }
                return
            }
        }

        // Stored before the focus check. A refused request prepares nothing, so an idle player
        // loads this URL on the next call instead of toggling.
        mUrl = url
        mUrls = listOf()
        if (AudioFocusChangeManager.isAudioFocusGranted(audioFocusChangeListener)) {
            // Replaces any playlist with this single item.
            exoplayer.setMediaItem(MediaItem.fromUri(url))
            exoplayer.playWhenReady = true
            exoplayer.prepare()
        } else {
            writeLog("exoplayer play failed, audio focus not granted")
        }
    }

    /** Starts or stops the progress update handler, based on the state of the player.  */
    internal fun updateProgress() {
        // Position and duration are scaled by the playback speed.
        var smoothPositionMs = 0L
        // Example: at speed 2, a content position of 10000 ms and a duration of 60000 ms are
        // reported as 5000 and 30000.
        val playbackSpeed = exoplayer.playbackParameters.speed
        if (exoplayer.isCommandAvailable(Player.COMMAND_GET_CURRENT_MEDIA_ITEM)) {
            smoothPositionMs = (exoplayer.contentPosition/playbackSpeed).toLong()
        }

        listenerInfo.mOnMediaTimerListener?.onMediaProgress(
            smoothPositionMs,
            (exoplayer.duration/playbackSpeed).toLong()
        )

        // Clears any queued tick so that at most one stays pending.
        removeCallbacks(updateProgressAction)
        // Schedule an update if necessary.
        val playbackState = exoplayer.playbackState
        // While playing, ticks repeat every intervalTime. While READY or BUFFERING but not
        // playing, they repeat every MAX_UPDATE_INTERVAL_MS. Once ENDED or IDLE, nothing is posted
        // and the ticks stop.
        if(isPlaying()) {
            postDelayed(updateProgressAction, intervalTime)
        } else if (playbackState != Player.STATE_ENDED && playbackState != Player.STATE_IDLE) {
            postDelayed(updateProgressAction, MAX_UPDATE_INTERVAL_MS)
        }
    }

    private fun removeCallbacks(runnable: Runnable) {
        handler.removeCallbacks(runnable)
    }

    private fun postDelayed(runnable: Runnable, delayMs: Long) {
        handler.postDelayed(runnable, delayMs)
    }


    /**
     * Built on first access with the player listener attached and full volume.
     */
    private val exoplayer by lazy {
        ExoPlayer
            .Builder(AppContext.mAppContext)
            .build().apply {
                addListener(playerListener)
                volume = 1F
            }
    }

    private val playerListener: Player.Listener by lazy {
        object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                super.onPlaybackStateChanged(state)
                when (state) {
                    // Every move into READY, including after rebuffering, refreshes progress and
                    // calls the start listener again.
                    Player.STATE_READY -> {
                        updateProgress()
                        listenerInfo.mOnMediaStartListener?.onMediaStart(
                            mUrl ?: ""
                        )
                    }
                    Player.STATE_ENDED -> {
                        listenerInfo.mOnMediaCompleteListener?.onMediaComplete(
                            mUrl ?: ""
                        )

                        listenerInfo.onAutoCompleteListener?.onAutoComplete(mUrl?: "")
                         //ExoPlayer播放完成回调当前播放时长为总时长
                        val complete:Long = (exoplayer.duration.div(exoplayer.playbackParameters.speed)).toLong()
                        listenerInfo.mOnMediaTimerListener?.onMediaProgress(complete,complete)

                        // Cleared after the callbacks, so they still receive the URL that
                        // finished.
                        mUrl = ""
                    }
                    Player.STATE_BUFFERING, Player.STATE_IDLE -> {}
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // Fires whenever playback stops running, which includes pause, buffering, end and
                // errors.
                if(!isPlaying){
                    listenerInfo.mOnMediaPauseListener?.onMediaPause(mUrl?: "")
                }
                updateProgress()
            }

            /**
             * error is null when the player's error clears; nothing is reported then.
             */
            override fun onPlayerErrorChanged(error: PlaybackException?) {
                super.onPlayerErrorChanged(error)
                if (error == null) return

                listenerInfo.mOnMediaErrorListener?.onMediaError(
                    getCurrentMediaUrl(),
                    "errorCode:${error?.errorCode}|errMsg${error?.message}"
                )

                // Building the message calls isAacDecodeError, which can also write the stored
                // flag.
                AliYunLogUtil.create(PDAudioPlayer.EXO_PLAYER)
                    .addUrl(getCurrentMediaUrl())
                    .addMessage("isAacDecodeError:${isAacDecodeError(error?.errorCode?:-1, getCurrentMediaUrl())},errorMsg:${error?.message}")
                    .addUrl(getCurrentMediaUrl())
                    .addCustomInfo("log_error_code",error?.errorCode.toString())
                    .setLevel(PDLogLevel.REPORT)
                    .report()

                writeLog("exoplayer error ${error?.message}, errorCode:${error?.errorCode}")
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                // Reporting happens in onPlayerErrorChanged, which the player also calls for this error.
            }
        }
    }
     internal fun isAacDecodeError(errorCode: Int ,url: String):Boolean{
        // True only for a code in the list and a URL ending in ".aac". It then stores false under
        // "SUPPORT_COMPRESS". Playlist errors report an empty URL, so they never match.
        if(isDecodeFormatError(errorCode) && url.endsWith(".aac")){
            MMKVStore.setValue("SUPPORT_COMPRESS",false)
            return true
        }
        return false
    }

    private fun isDecodeFormatError(errorCode: Int):Boolean{
        // Plain membership test against the six fixed codes.
        val errorCodeList = arrayListOf(4001,4002,4003,4004,4005,4006)
        if(errorCodeList.contains(errorCode)){
            return true
        }
        return false

    }

}

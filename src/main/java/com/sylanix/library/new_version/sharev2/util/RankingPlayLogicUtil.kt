/*
 * Plays the audio clips of one ranked entry at a time through a single ExoPlayer and reports state
 * changes for the current list position to an optional PlayNotifyCallback. play either toggles
 * pause and resume for the current position or replaces the queue with the new position's
 * non-blank URLs. The player listener then forwards idle, buffering, ready and ended states
 * together with currentPos. stop pauses or stops playback and reports StateEnded, and destroy
 * releases the player.
 */
package com.sylanix.library.new_version.sharev2.util

import android.text.TextUtils
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.LogUtil

class RankingPlayLogicUtil {
    private val playWorker: ExoPlayer = ExoPlayer.Builder(AppContext.get()).build()
    private var audioTasks: MutableList<MediaItem>? = null
    /**
     * -2 marks no current position, a value no list index matches, so the next play call always
     * builds a new queue.
     */
    private var currentPos = -2
    private var isPause = false
    private var isDestroy = false
    private var isNextPlay = false
    private var playingUrl: String? = null
    /**
     * True only between a buffering callback and the next state change. play and stop reset it to
     * false.
     */
    var isLoading = false

    init {
        playWorker.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                var status = PlayStruts.StateIdle
                LogUtil.i("play  binding.itemSelfRank.ivPlay playbackState = $playbackState")
                when (playbackState) {
                    Player.STATE_IDLE -> {
                        isLoading = false
                        status = PlayStruts.StateIdle
                        LogUtil.i("play  binding.itemSelfRank.ivPlay STATE_IDLE ")
                        mPlayCallback?.changeCall(currentPos, status)
                    }

                    Player.STATE_BUFFERING -> {
                        isLoading = true
                        status = PlayStruts.StateBuffering
                        LogUtil.i("play  binding.itemSelfRank.ivPlay  STATE_BUFFERING ")
                        mPlayCallback?.changeCall(currentPos, status)
                    }

                    Player.STATE_READY -> {
                        isLoading = false
                        status = PlayStruts.StateReady
                        LogUtil.i("play  binding.itemSelfRank.ivPlay STATE_READY ")
                        mPlayCallback?.changeCall(currentPos, status)
                    }

                    // The ended position is reported before currentPos is cleared, so the callback
                    // receives the index that just finished. Playing that index again rebuilds the
                    // queue instead of toggling.
                    Player.STATE_ENDED -> {
                        isLoading = false
                        status = PlayStruts.StateEnded
                        LogUtil.i("play  binding.itemSelfRank.ivPlay STATE_ENDED ")
                        mPlayCallback?.changeCall(currentPos, status)
                        currentPos = -2
                    }

                }
            }

            override fun onIsLoadingChanged(isLoading: Boolean) {
            }
        })
    }


    fun play(audioDetail: MutableList<String>?, position: Int) {
        StatisticsHelper.getHelper().customEventTrack("rankRecordPlayClick", "", null)
        if (audioDetail.isNullOrEmpty()) {
            return
        }
        isLoading = false
        LogUtil.i("play  binding.itemSelfRank.ivPlay currentPos != $currentPos position = $position")
        // Tapping the current position toggles pause and resume. notifyPlay then reports it with
        // the default StateNone.
        if (currentPos == position) {
            LogUtil.i("play  binding.itemSelfRank.ivPlay isPlaying() = ${isPlaying()}")
            if (isPlaying()) {
                playWorker.pause()
            } else {
                playWorker.play()
            }
            notifyPlay(currentPos)
            return
        }
        audioTasks = mutableListOf()
        playWorker.clearMediaItems()
        // Notifies the previous position before currentPos changes so its UI can reset. On the
        // first play that position is -2.
        notifyPlay(currentPos)
        currentPos = position
        audioDetail.forEach {
            // Entries that are empty after trimming characters up to a space are skipped, but the
            // URI is built from the untrimmed string.
            if (!TextUtils.isEmpty(it.trim { c -> c <= ' ' })) {
                if (!TextUtils.equals(it.trim { c -> c <= ' ' }, "https://media.example/")) {
                    // skip entries that are only the bare audio host prefix
                    val mediaItem = MediaItem.fromUri(it)
                    audioTasks?.add(mediaItem)
                }
            }
        }

        LogUtil.i("play  binding.itemSelfRank.ivPlay audioTasks.isEmpty() != ${audioTasks?.isEmpty()}")
        // audioTasks is non-null here, so this runs even when every entry was filtered out. With
        // resetPosition true, playback starts from the first item.
        audioTasks?.apply {
            playWorker.setMediaItems(this, true)
            playWorker.prepare()
            playWorker.play()
        }

    }

    private fun notifyPlay(pos: Int) {
        mPlayCallback?.changeCall(pos)
    }

    fun isCurrent(position: Int): Boolean {
        return position == currentPos
    }

    fun isPlaying(): Boolean {
        return playWorker.isPlaying
    }

    /**
     * With isStop set while playing, the player stops and currentPos is cleared. Otherwise it only
     * pauses if playing and keeps currentPos, so a later play of that position resumes. Both paths
     * report StateEnded for currentPos.
     */
    fun stop(isStop: Boolean = false) {
        isPause = true
        isLoading = false
        if (playWorker.isPlaying) {
            if (isStop) {
                playWorker.stop()
                mPlayCallback?.changeCall(currentPos, PlayStruts.StateEnded)
                currentPos = -2
                return
            } else {
                playWorker.pause()
            }
        }
        mPlayCallback?.changeCall(currentPos, PlayStruts.StateEnded)
    }

    fun destroy() {
        // Calls stop with its default, so it pauses and keeps currentPos before the player is
        // released.
        stop()
        isDestroy = true
        playWorker.release()
    }


    enum class PlayStruts(val tips: String) {
        StateNone("空闲"),
        StateIdle("空闲"),
        StateBuffering("正在加载"),
        StateReady("准备就绪"),
        StateEnded("执行完成"),
    }

    interface PlayNotifyCallback {
        /**
         * notifyPlay omits the state, so the tap notifications arrive as StateNone, while listener
         * and stop calls pass an explicit state.
         */
        fun changeCall(pos: Int, playStruts: PlayStruts = PlayStruts.StateNone)
    }

    private var mPlayCallback: PlayNotifyCallback? = null
    fun setPlayCallback(callback: PlayNotifyCallback?) {
        mPlayCallback = callback
    }
}

/*
 * Implements IPlayer by passing each call to one audio PlayWorker that is created from
 * MediaPlayerHelper when the player is built. It keeps the last URL and optional hash given to
 * play. Pause and resume use the URL to notify the listener, resume uses it to replay, and
 * stop(hashcode) uses the hash to ignore requests meant for another item. Pause and resume only
 * notify once a listener has been set through setOnMediaComplete.
 */
package com.sylanix.library.mvp.bookstudy.media

import android.text.TextUtils

import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker

class ReadFollowPlayer : IPlayer {
    private var playerWorker = MediaPlayerHelper.getInstance().createAudioWorker()

    private var mediaStateChangeListener: IPlayer.OnMediaStateChangeListener? = null
    /**
     * Only the hash overload of play writes this. The speed overload keeps the earlier value, and
     * play(content) resets it to null.
     */
    private var currentPlayingHashCode: String? = null
    private var currentPlayUrl: String? = null

    override fun play(content: String?) {
        // null cannot bind to the non-null Float parameter, so this calls the hash overload and
        // clears any stored hash. stop(hashcode) then does nothing until a hash is given again.
        play(content, null)
    }

    override fun play(content: String?, speed: Float) {
        currentPlayUrl = content
        playerWorker.play(content, speed)
    }

    override fun play(content: String?, hashCode: String?) {
        currentPlayUrl = content
        currentPlayingHashCode = hashCode
        playerWorker.play(content)
    }

    override fun isPlayComplete(): Boolean = playerWorker.isComplete()

    override fun pause() {
        playerWorker.pause()
        mediaStateChangeListener?.onMediaPause(currentPlayUrl)
    }

    override fun stop() {
            // Only an active worker is stopped; a paused or finished worker is left alone.
            if (playerWorker.isPlaying()) {
                playerWorker.stop()
            }
    }

    override fun stop(hashcode: String?) {
        // A null or empty hash never matches. For example, with "a" stored, stop("a") stops
        // playback and stop(null) does nothing.
        if (!TextUtils.isEmpty(hashcode) && hashcode == currentPlayingHashCode) {
            stop()
        }
    }

    override fun resumeIfNotComplete() {
        if (!isPlayComplete()) {
            // Replays through play(content, hashCode), which keeps the stored hash.
            play(currentPlayUrl, currentPlayingHashCode)
            mediaStateChangeListener?.onMediaResume(currentPlayUrl)
        }
    }


    override fun release() {
        playerWorker.release()
    }

    override fun isPlayIng(): Boolean {
        return playerWorker.isPlaying()
    }

    override fun changeSpeed(speed: Float) {
        playerWorker.changeSpeedWithoutInterrupt(speed)
    }

    override fun setOnMediaComplete(om: IPlayer.OnMediaStateChangeListener?) {
        // Kept so that pause and resumeIfNotComplete can notify it. Passing null removes it, and
        // the worker callbacks set up below then do nothing.
        mediaStateChangeListener = om
        playerWorker.setOnMediaCompleteListener(object :  PlayWorker.OnMediaCompleteListener {
            override fun onMediaComplete(url: String) {
                om?.onMediaComplete(url)
            }
        })
        playerWorker.setOnAutoCompleteListener(object :  PlayWorker.OnAutoCompleteListener {
            override fun onAutoComplete(url: String) {
                om?.onMediaCompleteAuto(url)
            }
        })
    }

    override fun setOnMediaProgress(om: IPlayer.OnMediaProgress?) {
        // The lambda reads om each time progress is reported. With a null om, the reports are
        // dropped.
        playerWorker.setProgressListener(30) { l, l1 -> om?.onMediaProgress(l, l1) }
    }

}

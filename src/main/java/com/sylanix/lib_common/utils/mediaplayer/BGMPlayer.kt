/*
 * Wraps one lazily created audio worker shared by all callers. play records the resource id, and
 * stop halts playback only when given that same id.
 */
package com.sylanix.lib_common.utils.mediaplayer

object BGMPlayer {
    private val bgmPlayer: PlayWorker by lazy {
        MediaPlayerHelper.getInstance().createAudioWorker().apply {
            setRepeatMode(
                1
            )
        }
    }

    private var sourceRecord = 0

    fun play(rawResId: Int) {
        sourceRecord = rawResId
        bgmPlayer.play(rawResId)
    }

    fun pause() {
        bgmPlayer.pause()
    }

    fun stop(rawResId: Int) {
        if (rawResId == sourceRecord) {
            bgmPlayer.stop()
        }
    }

    fun getPlayer(): PlayWorker {
        return bgmPlayer
    }
}

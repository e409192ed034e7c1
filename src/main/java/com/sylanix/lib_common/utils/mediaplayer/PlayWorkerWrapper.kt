/*
 * Turns a PlayWorker's callbacks into PlayerData values on a LiveData, while play, pause, stop and
 * release just forward to the worker. Observers learn of state changes only through the listeners
 * registered at construction.
 */
package com.sylanix.lib_common.utils.mediaplayer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class PlayWorkerWrapper(val playerWorker: PlayWorker) {

    // 定义 LiveData 来暴露播放器状态
    private val _playerState = MutableLiveData<PlayerData>()
    val playerState: LiveData<PlayerData> get() = _playerState

    // 初始化时设置监听器
    init {
        // A null path from any callback becomes an empty url, so observers never receive a null
        // url.
        playerWorker.setOnMediaCompleteListener {
            _playerState.value = PlayerData(url = it ?: "", state = PlayerState.STOP)
        }

        playerWorker.setOnMediaStartListener {
            _playerState.value = PlayerData(url = it ?: "", state = PlayerState.PLAYING)
        }

        playerWorker.setOnMediaPauseListener {
            _playerState.value = PlayerData(url = it ?: "", state = PlayerState.PAUSE)
        }

        // Assigning value rather than posting it requires these callbacks to arrive on the main
        // thread; a null error message makes the !! throw.
        playerWorker.setOnMediaErrorListener { path, error ->
            _playerState.value = PlayerData(
                url = path?:"",
                state = PlayerState.ERROR,
                message = error!!
            )
        }
        // Download failures use the same ERROR state, distinguishable from playback errors only by
        // their message.
        playerWorker.setOnMediaDownloadErrorListener { path, error ->
            _playerState.value = PlayerData(
                url = path?:"",
                state = PlayerState.ERROR,
                message = error!!
            )
        }
    }

    // 播放音频
    fun playAudio(url: String) {
        playerWorker.play(url)
    }

    // 停止音频
    fun stopAudio() {
        playerWorker.stop()
    }

    // 暂停音频
    fun pauseAudio() {
        playerWorker.pause()
    }

    // 释放播放器资源
    fun release() {
        playerWorker.release()
    }

    // 检查当前是否播放
    fun isPlaying(): Boolean {
        return playerWorker.isPlaying()
    }

    // 播放本地资源音频文件
    fun play(audioResourceId: Int) {
        playerWorker.play(audioResourceId)
    }
}

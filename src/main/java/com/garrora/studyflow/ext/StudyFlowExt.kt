/*
 * Provides click-listener extensions and sound helpers. Short click sounds go through
 * SoundPoolManager, while asset audio files share one file-level MediaPlayer created on first use,
 * so a new sound resets whatever that player was doing. Each sound helper first checks
 * DataManager.isSilent(). The MediaPlayer paths start playback only when AudioFocusChangeManager
 * reports that focus is granted.
 */
package com.garrora.studyflow.ext

import android.content.Context
import android.media.MediaPlayer
import android.view.View
import com.sylanix.businesslib.data.DataManager
import com.sylanix.lib_common.audio.AudioFocusChangeManager
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.lib_common.utils.SoundPoolManager
import com.garrora.studyflow.R
import java.io.IOException

/**
 * Both extensions wrap the action in NoFastClickListener; this one also plays the click sound on
 * every tap.
 */
infix fun View.singClickWithAudio(action: (v: View) -> Unit) =
        setOnClickListener(NoFastClickListener(action, true))

fun View.singClick(action: (v: View) -> Unit) =
        setOnClickListener(NoFastClickListener(action, false))


/**
 * 打开点击声音
 */
fun Context.openAssetClickMusics() {
    //如果设置是开启音效，才可以播放
    if (!DataManager.isSilent()) {
            SoundPoolManager.getInstance().playLoadedRes(R.raw.flow_abc_click, false)
    }
}

/**
 * 打开袜子上升音效
 */
fun Context.openAssetSockLevelMusics() {
    //如果设置是开启音效，才可以播放
    if (!DataManager.isSilent()) {
        //加载assets文件夹下音频文件
        val assetManager = assets
        //检查MediaPlayer实例是否为空，为空则新建
        if(mMediaPlayer == null){
            mMediaPlayer = MediaPlayer()
        }
        try {
            //加载指定音频文件
            val assetFileDescriptor = assetManager.openFd("flow_sock_level.mp3")
            //重置mediaplayer
            mMediaPlayer?.reset()
            // The offset and length select the file's bytes within the packaged assets. The
            // MediaPlayer API allows the descriptor to be closed once setDataSource returns.
            mMediaPlayer?.setDataSource(
                    assetFileDescriptor.fileDescriptor,
                    assetFileDescriptor.startOffset,
                    assetFileDescriptor.length)
            assetFileDescriptor.close()
            mMediaPlayer?.isLooping = false //设置是否循环播放
            //判断焦点有没有被占用
            if (AudioFocusChangeManager.isAudioFocusGranted()) {
                //准备播放
                mMediaPlayer?.prepare()
                //开始播放
                mMediaPlayer?.start()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}

/**
 * 播放assets下指定的音频，forceOpen为true时静音设置下也播放
 */
fun Context.openAssetMusics(source: String, forceOpen: Boolean = false) {
    // forceOpen overrides the silent setting; when the app is silent and forceOpen is false,
    // nothing is played.
    if (!DataManager.isSilent() || forceOpen) {
            //加载assets文件夹下音频文件
            val assetManager = assets
            if (mMediaPlayer == null)
                mMediaPlayer = MediaPlayer()
            LogUtil.d(mMediaPlayer)
            try {
                //加载指定音频文件
                val assetFileDescriptor = assetManager.openFd(source)
                mMediaPlayer?.reset()
                mMediaPlayer?.setDataSource(
                        assetFileDescriptor.fileDescriptor,
                        assetFileDescriptor.startOffset,
                        assetFileDescriptor.length)
                assetFileDescriptor.close()
                //设置是否循环播放
                mMediaPlayer?.isLooping = false
                // Without audio focus the source stays set but nothing plays. prepare() blocks the
                // calling thread until the player is ready.
                if (AudioFocusChangeManager.isAudioFocusGranted()) {
                    //准备播放
                    mMediaPlayer?.prepare()
                    //开始播放
                    mMediaPlayer?.start()
                }
            } catch (e: IOException) {
                // An IOException, such as one from a missing asset name in openFd, is only logged.
                e.printStackTrace()
            }

    }
}

/**
 * Created lazily by the asset helpers and kept for reuse across calls.
 */
private var mMediaPlayer: MediaPlayer? = null

/**
 * Returns the shared player, which is null until an asset helper has run; the receiver Context is
 * not used.
 */
fun Context.getMediaPlayer(): MediaPlayer? {
    return mMediaPlayer
}

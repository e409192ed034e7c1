/*
 * Plays the asset click sound through one MediaPlayer that is created on first use and shared
 * across calls, skipping it in silent mode and starting playback only when audio focus is granted.
 */
package com.sylanix.ktx.utils

import android.content.Context
import android.media.MediaPlayer
import com.sylanix.businesslib.data.DataManager
import com.sylanix.lib_common.audio.AudioFocusChangeManager
import java.io.IOException

private var mMediaClickPlayer: MediaPlayer? = null

fun Context.openAssetClickMusics() {
    if (DataManager.isSilent()) return

    val assetManager = assets

    if (null == mMediaClickPlayer) {
        mMediaClickPlayer = MediaPlayer()
    }
    try {
        val afd = assetManager.openFd("ABC_Click.mp3")
        afd.use { mMediaClickPlayer?.let {
            // reset returns the reused player to idle, so a new data source can be set on every
            // click.
            it.reset()
            it.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            it.isLooping = false

            it.prepare()
            if (AudioFocusChangeManager.isAudioFocusGranted()) {
                it.start()
            }
        } }
    } catch (e: IOException) {
        e.printStackTrace()
    }
}

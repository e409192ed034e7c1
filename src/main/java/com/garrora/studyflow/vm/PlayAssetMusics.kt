/*
 * Plays looping home-page background music from the app assets on the activity's MediaPlayer, only
 * for MainPageActivity and only when the app is not silent. The player is prepared only with audio
 * focus and started only while the activity is in the foreground; any exception is just printed.
 */
package com.garrora.studyflow.vm

import android.media.MediaPlayer
import com.sylanix.businesslib.data.DataManager
import com.sylanix.lib_common.audio.AudioFocusChangeManager
import com.garrora.studyflow.activity.BaseHomeActivity
import com.garrora.studyflow.home202411.MainPageActivity

internal fun FlowHomeVM.playAssetMusics(activity: BaseHomeActivity<*, *>) {
    if (!DataManager.isSilent()) {
        val assetManager = activity.assets
        if (activity.mMediaPlayer == null) {
            activity.mMediaPlayer = MediaPlayer()
        }
        try {
            if (activity is MainPageActivity) {
                assetManager.openFd("BGM_CruiseShip_Day_homepage.mp3").use { afd ->
                    activity.mMediaPlayer?.reset()
                    activity.mMediaPlayer?.setDataSource(
                        afd.fileDescriptor, afd.startOffset, afd.length
                    )
                    activity.mMediaPlayer?.isLooping = true
                    if (AudioFocusChangeManager.isAudioFocusGranted()){
                        activity.mMediaPlayer?.prepare()
                        if (activity.isForeground)
                        activity.mMediaPlayer?.start()
                    }

                }
            }



        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

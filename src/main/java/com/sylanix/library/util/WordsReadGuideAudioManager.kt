/*
 * Plays bundled guide audio clips picked by an integer code, all through one shared lazily created
 * play worker. Listeners set through onPlayStart and onPlayComplete sit on that same worker, so
 * they apply to every clip played afterwards until they are set again. Each clip that is played
 * first stops whatever is playing, and in silent mode the stop still happens but the new clip is
 * not started.
 */
package com.sylanix.library.util

import android.content.Context
import android.net.Uri
import com.sylanix.businesslib.data.DataManager
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.sylanix.library.R

object WordsReadGuideAudioManager {
    const val READ_AUDIO_TIP1 = 1
    const val READ_AUDIO_TIP2 = 2
    const val WORD_CARD_AUDIO_TIP1 = 3
    const val WORD_CARD_AUDIO_TIP2 = 4
    const val WORD_CARD_AUDIO_TIP3 = 5
    const val WORD_CARD_AUDIO_TIP4 = 6
    const val WORD_CARD_AUDIO_TIP5 = 7
    const val WORD_CARD_AUDIO_TIP6 = 8
    const val WORD_CARD_AUDIO_TIP9 = 9


    /**
     * Created on the first call to any method and then shared by all of them, so only one guide
     * clip can play at a time.
     */
    private val mPlayWorker by lazy {
        MediaPlayerHelper.getInstance().createAudioWorker()
    }

    /**
     * Each call sets both completion listeners, so leaving one argument out passes null for it
     * rather than keeping the earlier listener.
     */
    fun onPlayComplete(
        onMediaCompleteListener: PlayWorker.OnMediaCompleteListener? = null,
        onAutoCompleteListener: PlayWorker.OnAutoCompleteListener? = null
    ) {
        mPlayWorker.apply {
            setOnAutoCompleteListener(onAutoCompleteListener)
            setOnMediaCompleteListener(onMediaCompleteListener)
        }
    }

    fun onPlayStart(onMediaStartListener: PlayWorker.OnMediaStartListener? = null) {
        mPlayWorker.apply {
            setOnMediaStartListener(onMediaStartListener)
        }
    }
    /**
     * Only the codes 1 to 9 map to clips; the default 0, null or any other value matches no
     * branch, so nothing plays and current playback is not stopped.
     */
    fun play(c: Context, type: Int? = 0) {
        when (type) {
            READ_AUDIO_TIP1 -> playAudio(c, R.raw.libray_read_audio_tip1)
            READ_AUDIO_TIP2 -> playAudio(c, R.raw.libray_read_audio_tip2)
            WORD_CARD_AUDIO_TIP1 -> playAudio(c, R.raw.libray_word_card_audio_tip1)
            WORD_CARD_AUDIO_TIP2 -> playAudio(c, R.raw.libray_word_card_audio_tip2)
            WORD_CARD_AUDIO_TIP3 -> playAudio(c, R.raw.auto_recording_hint)
            WORD_CARD_AUDIO_TIP4 -> playAudio(c, R.raw.manual_recording_hint)
            WORD_CARD_AUDIO_TIP5 -> playAudio(c, R.raw.manual_recording_hint_v3)
            WORD_CARD_AUDIO_TIP6 -> playAudio(c, R.raw.manual_recording_hint_v3_listener)
            WORD_CARD_AUDIO_TIP9 -> playAudio(c, R.raw.library_word_click_to_follow)
        }
    }

    private fun playAudio(context: Context, audioPath: Int) {
        mPlayWorker.apply {
            // Stopping comes before the silent check, so switching to silent mode still cuts off a
            // clip already playing.
            stop()
            // 静音模式不播
            if (!DataManager.isSilent()) {
                // The raw resource id goes into an android.resource URI under this app's package
                // name, which the worker plays like any other address.
                play(Uri.parse("android.resource://${context.packageName}/$audioPath").toString())
            }
        }
    }

    fun stopPlay() {
        mPlayWorker.apply { stop() }
    }
}

/*
 * Base behaviour for a screen finished inside a phonics flow. It plays a reward clip followed by
 * an optional subclass clip, sends analytics, and returns the subclass's operation type to the
 * caller. One lazily created PlayWorker is shared by playAudio, onPause and onDestroy, and
 * onDestroy releases it. Subclasses supply getType and may override getRawResId and the report
 * hooks.
 */
package com.sylanix.library.mvp.phonics.from_phonics

import android.app.Activity
import android.content.Intent
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.sylanix.library.R
import com.sylanix.library.mvp.phonics.PARAM_BOOK_LEVEL
import com.sylanix.library.mvp.phonics.PARAM_BOOK_NAME
import com.sylanix.library.mvp.phonics.PARAM_FROM_PHONICS
import com.sylanix.library.mvp.phonics.PHONICS_RESULT_PARAM

abstract class BaseFromPhonicsImpl : IFromPhonics {

    private var playWorker: PlayWorker? = null

    abstract fun getType(): Int

    /**
     * True when fromPhonicsValue is 1, or otherwise when the intent's PARAM_FROM_PHONICS extra is
     * 1. For example, a value of 0 with an extra of 1 gives true, and a missing extra reads as 0.
     */
    override fun isFromPhonics(fromPhonicsValue: Int, intent: Intent?): Boolean {
        var fromPhonics = fromPhonicsValue == 1
        if (!fromPhonics && intent != null) {
            intent.getIntExtra(PARAM_FROM_PHONICS, 0)?.let {
                fromPhonics = fromPhonics || it == 1
            }
        }
        return fromPhonics
    }

    override fun preWords(bookId: String, originIntent: Intent) {
    }

    override fun onPause() {
        // Removing the listener first means the follow-up clip will not start after this pause.
        playWorker?.setOnMediaCompleteListener(null)
        playWorker?.pause()
    }


    override fun onDestroy() {

        playWorker?.let {
            it.setOnMediaCompleteListener(null)
            if (it.isPlaying()) {
                it.stop()
            }
            it.release()

        }

        if (playWorker != null) {
            playWorker = null
        }
    }

    /**
     * Stops any current clip before starting the reward sound, then attaches the listener that
     * chains the follow-up clip.
     */
    override fun playAudio(bookId: String, originIntent: Intent) {
        checkPlayWork()

        playWorker?.let {
            it.stop()
            it.play(R.raw.flow_reward_youwin)
            it.setOnMediaCompleteListener(mOnCompleteListener)
        }
        reportMV(bookId, originIntent)
    }

    protected open fun getRawResId(): Int {
        return -1
    }

    /**
     * Sends the report first, then returns the operation type under PHONICS_RESULT_PARAM with
     * RESULT_OK before finishing.
     */
    override fun next(activity: Activity, bookId: String, originIntent: Intent) {
        reportNext(bookId, originIntent)
        val intent = Intent()
        intent.putExtra(PHONICS_RESULT_PARAM, getType())
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    /**
     * 跳转上报
     */
    protected open fun reportNext(bookId: String,intent: Intent){}

    /**
     * MV上报
     */
    protected open fun reportMV(bookId: String, originIntent: Intent){}

    /**
     * A missing book level or name extra becomes an empty string, so the map always has three
     * entries.
     */
    protected fun getReportValues(bookId: String, intent: Intent): Map<String, String> {
        val bookLevel = intent.getStringExtra(PARAM_BOOK_LEVEL)?:""
        val bookName = intent.getStringExtra(PARAM_BOOK_NAME)?:""
        val map = mapOf(
            Pair("book_id", bookId),
            Pair("book_level", bookLevel),
            Pair("book_name", bookName),
        )
        return map
    }

    /**
     * The listener removes itself after one run, so the follow-up clip's completion does not start
     * it again. A value of -1 means there is no follow-up clip.
     */
    private val mOnCompleteListener =
        PlayWorker.OnMediaCompleteListener {
            //播放完成后播放下一段音频
            playWorker?.apply {
                if (-1 != getRawResId()) {
                    play(getRawResId())
                }
                this.setOnMediaCompleteListener(null)
            }
        }

    private fun checkPlayWork() {
        if (null == playWorker) {
            playWorker = MediaPlayerHelper.getInstance().createAudioWorker()
        }
    }

}

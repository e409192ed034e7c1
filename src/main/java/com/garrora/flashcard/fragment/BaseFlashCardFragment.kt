/*
 * Base for flashcard fragments that hold an optional audio player, a speech evaluator, answer
 * callbacks and display flags, all assigned from outside. When the fragment starts, it watches the
 * player's state and forwards each update to playStateChanged, which subclasses override. The
 * play, pause and stop helpers do nothing when no player is set.
 */
package com.garrora.flashcard.fragment

import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import com.sylanix.ktx.base.BaseVBFragment
import com.sylanix.lib_common.utils.mediaplayer.PlayWorkerWrapper
import com.sylanix.lib_common.utils.mediaplayer.PlayerData
import com.sylanix.library.uniform.IContentEvaluator

abstract class BaseFlashCardFragment<VB : ViewDataBinding> : BaseVBFragment<VB>() {

    var answerSubmitter:IAnswerSubmitter? = null
    /**
     * 音频播放
     */
    var audioPlayer: PlayWorkerWrapper? = null

    /**
     * 语音评测
     */
    var mEvaluator: IContentEvaluator? = null

    /**
     * 答对提交答案后的动画弹窗回调
     */
    var answerAnimDismissCallBack: ((isNext: Boolean) -> Unit)? = null

    /**
     * 显示更大的View
     */
    var showBigView = false

    var nextClickListener: ((View) -> Unit)? = null

    private val playerStateObserver = Observer<PlayerData> {
        playStateChanged(it)
    }

    abstract fun hasMoreChanged(hasMoreExercise: Boolean)


    override fun onStart() {
        super.onStart()
        // Registration happens in onStart, so audioPlayer must be set before the fragment starts.
        // A player assigned later is not observed until the next start.
        audioPlayer?.playerState?.observe(this, playerStateObserver)
    }

    open fun playStateChanged(state: PlayerData) {

    }

    open fun playAudio(url: String?) {
        // A null url returns without touching the player.
        url ?: return
        audioPlayer?.playAudio("")
        audioPlayer?.playAudio(url)
    }

    open fun play(audioResourceId: Int) {
        audioPlayer?.playAudio("")
        audioPlayer?.play(audioResourceId)
    }


    fun pauseAudio() {
        audioPlayer?.pauseAudio()
    }

    fun stopAudio() {
        audioPlayer?.stopAudio()
    }

    /**
     * Null when there is no player or its state holds no value yet.
     */
    val playerData: PlayerData?
        get() = audioPlayer?.playerState?.value

}

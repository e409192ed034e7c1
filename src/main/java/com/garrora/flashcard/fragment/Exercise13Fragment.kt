/*
 * A picture-choice exercise screen. It reads one Exercise from its arguments, fills the option
 * views in shuffled order, and plays the prompt audio half a second after init. Tapping an option
 * marks it and submits the answer through answerSubmitter when one is set. It then shows a result
 * dialog for two seconds and passes the result to answerAnimDismissCallBack. Player state changes
 * animate the speaker only for the prompt's own audio URL, and hasMoreChanged toggles the next
 * button and whether options are enabled.
 */
package com.garrora.flashcard.fragment

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.dialog.AnswerResultDialog
import com.sylanix.ktx.extension.launch
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib.widget.ItemBgView
import com.sylanix.lib_common.utils.NoDoubleClickUtils
import com.sylanix.lib_common.utils.mediaplayer.PlayerData
import com.sylanix.lib_common.utils.mediaplayer.PlayerState
import com.garrora.flashcard.R
import com.garrora.flashcard.databinding.FlashcardFragmentExercise13Binding
import com.garrora.flashcard.net.entity.Exercise
import com.garrora.flashcard.view.PictureOptionView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch as coroutineLaunch

class Exercise13Fragment : BaseFlashCardFragment<FlashcardFragmentExercise13Binding>() {

    /**
     * Read once from the "data" argument. If it is missing or not an Exercise, it is null, so all
     * options stay hidden and the texts stay unset.
     */
    private val contentData: Exercise? by lazy {
        arguments?.getParcelable("data") as? Exercise
    }
    /**
     * The option answered last, so its marking can be reset before another option is answered.
     */
    private var lastView: PictureOptionView? = null

    override fun getContentLayoutId(): Int = R.layout.flashcard_fragment_exercise13

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Options are shown in random order
        val list = contentData?.itemRespList?.shuffled()
        // Children are matched to shuffled items by position. For example, with 3 items and 4
        // children, indices 0 to 2 are shown and bound, and index 3 is hidden. A null list counts
        // as size 0, which hides every option.
        binding.clOptionContainer.children.forEachIndexed { index, view ->
            (view as? PictureOptionView)?.clickZoomView?.visibility =
                if (showBigView) View.VISIBLE else View.GONE
            if (index >= 0 && index < list?.size ?: 0) {
                (view as? PictureOptionView)?.visibility = View.VISIBLE
                (view as? PictureOptionView)?.data = list?.get(index)
                (view as? PictureOptionView)?.onceClick {
                    // Taps that NoDoubleClickUtils flags as double clicks are dropped, so one tap
                    // cannot submit twice.
                    if (NoDoubleClickUtils.isDoubleClick()) return@onceClick
                    onAnswerClick(it as PictureOptionView)
                }
            } else {
                view.visibility = View.GONE
            }
        }

        contentData?.contentResp?.let {
            binding.tvWord.text = it.content
            binding.tvTitle.text = it.title
        }

        binding.ivSpeaker.onceClick {
            // Pauses only when the prompt's own audio is playing. If other audio is playing, or
            // nothing is, the prompt audio starts.
            if (playerData?.state == PlayerState.PLAYING && TextUtils.equals(
                    playerData?.url,
                    contentData?.contentResp?.audioMaterials
                )
            ) {
                pauseAudio()
            } else {
                contentData?.contentResp?.audioMaterials?.let { playAudio(it) }
            }
        }

        binding.ivNext.onceClick {
            nextClickListener?.invoke(it)
            StatisticsHelper.getHelper().customEventTrack(
                "flashCardWordsNextClick",
                "单词闪记单词练习Next按钮点击",
                emptyMap()
            )
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        lifecycleScope.coroutineLaunch {
            // The prompt audio starts 500 ms after init. The coroutine runs in lifecycleScope, so
            // it is cancelled when that lifecycle ends.
            delay(500)
            contentData?.contentResp?.audioMaterials?.let { playAudio(it) }
        }
    }

    private fun onAnswerClick(view: PictureOptionView) {
        lastView?.reset()
        lastView = view
        var result = view.doAnswer()
        view.data?.let {
            // The submitter's result replaces the view's own result. Without a submitter, the
            // doAnswer result is kept.
            result = answerSubmitter?.commitAnswer(contentData!!, it) ?: result
            if (!TextUtils.isEmpty(it.audioResource)) {
                playAudio(it.audioResource!!)
            }
        }
        val dialog = AnswerResultDialog.showAnswerResult(requireContext(), result, "")
        // The dialog stays for two seconds, and then the callback receives the same result the
        // dialog showed.
        launch(null, {}) {
            delay(2000)
            dialog.dismiss()
            answerAnimDismissCallBack?.invoke(result)
        }
    }

    override fun playStateChanged(state: PlayerData) {
        super.playStateChanged(state)
        val audioUrl = state.url
        when (state.state) {
            PlayerState.PLAYING -> {
                // The URL check keeps option audio from starting or stopping the prompt speaker
                // animation.
                if (TextUtils.equals(audioUrl, contentData?.contentResp?.audioMaterials))
                    (binding.ivSpeaker.background as? AnimationDrawable)?.start()
            }

            PlayerState.PAUSE -> {
                if (TextUtils.equals(audioUrl, contentData?.contentResp?.audioMaterials))
                    (binding.ivSpeaker.background as? AnimationDrawable)?.stop()
            }

            PlayerState.STOP -> {
                if (TextUtils.equals(audioUrl, contentData?.contentResp?.audioMaterials))
                    (binding.ivSpeaker.background as? AnimationDrawable)?.stop()
            }

            else -> {}
        }
    }

    override fun hasMoreChanged(hasMoreExercise: Boolean) {
        // Changes that arrive while the fragment is not resumed are dropped and not applied later.
        if (!isResumed) {
            return
        }
        // If more exercises remain, next is hidden and the options stay NORMAL. On the last
        // exercise, next is shown and the options become UN_ENABLE.
        if(hasMoreExercise) {
            binding.ivNext.visibility = View.GONE
        } else {
            binding.ivNext.visibility = View.VISIBLE
        }

        binding.clOptionContainer.children.forEach {
            (it as? PictureOptionView)?.setStatus(if(hasMoreExercise) ItemBgView.FlowItemStatus.NORMAL else ItemBgView.FlowItemStatus.UN_ENABLE)
        }
    }
}

/*
 * Runs one letter-choice exercise: the Exercise in the arguments supplies the title, a word with a
 * blank and shuffled option views, and its audio auto-plays after init. Tapping an option grades
 * it, fills the word and shows a result dialog, then reports the result through the inherited
 * callback after two seconds.
 */
package com.garrora.flashcard.fragment

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import com.sylanix.businesslib.dialog.AnswerResultDialog
import com.sylanix.ktx.extension.launch
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.utils.NoDoubleClickUtils
import com.sylanix.lib_common.utils.mediaplayer.PlayerData
import com.sylanix.lib_common.utils.mediaplayer.PlayerState
import com.garrora.flashcard.R
import com.garrora.flashcard.databinding.FlashcardFragmentExercise15Binding
import com.garrora.flashcard.net.entity.Exercise
import com.garrora.flashcard.view.LetterOptionView
import com.garrora.flashcard.view.OptionStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Exercise15Fragment : BaseFlashCardFragment<FlashcardFragmentExercise15Binding>() {

    override fun getContentLayoutId(): Int {
        return R.layout.flashcard_fragment_exercise15
    }

    //传进来的数据
    private val contentData by lazy {
        // Null when the arguments lack "data" or it is not an Exercise.
        arguments?.getParcelable("data") as? Exercise
    }

    private val textProcessor by lazy {
        // Built once from the content text, or an empty string when content is missing, and reused
        // for every redraw of the word.
        TextProcessor(contentData?.contentResp?.content ?: "")
    }

    //上一次点击的view
    private var lastView: LetterOptionView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentData?.let { contentData ->
            val itemList = contentData.itemRespList.shuffled()
            binding.tvTitle.text = contentData.contentResp.title
            binding.optionContainer.children.forEachIndexed { index, it ->
                if (index in itemList.indices) {
                    (it as? LetterOptionView)?.let { optionView ->
                        optionView.optionData = itemList[index]
                        optionView.onceClick { v: View? ->
                            if (!NoDoubleClickUtils.isDoubleClick())
                                onOptionClick(v as? LetterOptionView)
                        }
                    }
                } else {
                    // Children past the item count are hidden, e.g. four children and three items
                    // hides the fourth.
                    it.visibility = View.GONE
                }
            }
            binding.tvWord.text = textProcessor.getTargetText("_", false)
        }
        binding.ivNext.onceClick {
            nextClickListener?.invoke(view)
        }
        binding.ivSpeaker.onceClick {
            // Tapping while this exercise's own audio plays pauses it; any other state, including
            // option audio playing, starts the exercise audio.
            if (playerData?.state == PlayerState.PLAYING && TextUtils.equals(
                    playerData?.url, contentData?.contentResp?.audioMaterials
                )
            ) {
                pauseAudio()
            } else {
                contentData?.contentResp?.audioMaterials?.let {
                    playAudio(it)
                }
            }
        }
    }

    private fun onOptionClick(v: LetterOptionView?) {
        lastView?.reset() //重置上一次点击
        lastView = v
        v?.let { view ->
            var isRight = view.doAnswer()
            answerSubmitter?.let {
                isRight =
                    it.commitAnswer(contentData!!, view.optionData!!)
            }
            view.optionData?.audioResource?.let {
                if (it.isNotEmpty()) playAudio(it)
            }
            // The chosen value fills the word, or a single space when the option has no value.
            binding.tvWord.text = textProcessor.getTargetText(
                view.optionData?.value ?: " ", isRight
            )
            val dialog = AnswerResultDialog.showAnswerResult(
                requireContext(), isRight, ""
            )
            // After 2000 ms the dialog closes and the callback gets the same result the dialog
            // showed.
            launch(null, {}) {
                delay(2000)
                dialog.dismiss()
                answerAnimDismissCallBack?.invoke(isRight)
            }
        }
    }

    override fun hasMoreChanged(hasMoreExercise: Boolean) {
        // Ignored unless resumed.
        if (!isResumed) return
        // More exercises hide next and enable the options; on the last one, next shows and the
        // options are disabled.
        binding.ivNext.visibility = if (hasMoreExercise) View.GONE else View.VISIBLE
        binding.optionContainer.children.forEach {
            (it as? LetterOptionView)?.status =
                if (hasMoreExercise) OptionStatus.NORMAL else OptionStatus.UN_ENABLE
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        lifecycleScope.launch {
            // Waits 500 ms before playing the exercise audio; lifecycleScope cancels this if the
            // lifecycle ends first.
            delay(500)
            contentData?.contentResp?.audioMaterials?.let {
                playAudio(it)
            }
        }
    }


    override fun playStateChanged(state: PlayerData) {
        super.playStateChanged(state)
        // Only the exercise audio URL drives the speaker animation, so option audio leaves it
        // alone; PAUSE and STOP both stop it.
        when (state.state) {
            PlayerState.PLAYING -> {
                if (TextUtils.equals(state.url, contentData?.contentResp?.audioMaterials)) {
                    (binding.ivSpeaker.background as? AnimationDrawable)?.start()
                }
            }
            PlayerState.PAUSE -> {
                if (TextUtils.equals(state.url, contentData?.contentResp?.audioMaterials)) {
                    (binding.ivSpeaker.background as? AnimationDrawable)?.stop()
                }
            }
            PlayerState.STOP -> {
                if (TextUtils.equals(state.url, contentData?.contentResp?.audioMaterials)) {
                    (binding.ivSpeaker.background as? AnimationDrawable)?.stop()
                }
            }
            else -> {}
        }
    }
}

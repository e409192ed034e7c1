/*
 * Shows one quiz question page: the stem text with a translation toggle, a speaker for the stem
 * audio, and a list of answer options from the question bean for this page's index. The bean comes
 * from the QuizViewModel shared through the parent fragment. Taps arrive through QuizAdapter's
 * listener in onItemClick or onSpeakClick, which update the options' state flags, refresh the
 * adapter and drive playback through the view model. Choosing an option reports the result to
 * scoreData and, once the feedback sound ends, asks the view model to move on.
 */
package com.sylanix.quiz.mvp.new_version

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylanix.businesslib.BookSrcFileHelper
import com.sylanix.ktx.base.BaseVBFragment
import com.sylanix.ktx.extension.addItemDecorationOffsets
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.utils.FileUtils
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.sylanix.quiz.R
import com.sylanix.quiz.databinding.QuizItemLayoutBinding
import com.sylanix.quiz.mvp.data.Answer
import com.sylanix.quiz.mvp.data.BookTestBean

class QuizTestFragment : BaseVBFragment<QuizItemLayoutBinding>() {

    /**
     * Flipped by the translate button; showContent reads it to pick the Chinese or English stem.
     */
    private var isTranslate = false

    /**
     * Page position from the arguments, 0 when none were set; used for the bean lookup, the stem
     * audio path and the posted result.
     */
    private val mIndex by lazy {
        arguments?.getInt(QUIZ_INDEX) ?: 0
    }

    /**
     * Scoped to the parent fragment, so every page fragment under that parent shares one
     * QuizViewModel and its player.
     */
    private val vm by lazy {
        ViewModelProvider(requireParentFragment()).get(QuizViewModel::class.java)
    }

    /**
     * May be null, so every use below goes through safe calls.
     */
    private val mTestBean by lazy {
        vm.getBookTestBeanByIndex(mIndex)
    }

    companion object {
        val QUIZ_INDEX = "quiz_index"
    }

    private val mAdapter by lazy {
        QuizAdapter()
    }

    private val mItemClickListener by lazy {
        object : QuizAdapter.OnItemClickListener {
            override fun onContentClick(position: Int) {
                onItemClick(position)
            }

            override fun onSpeakerClick(position: Int) {
                onSpeakClick(position)
            }

        }
    }

    private val mCompleteListener by lazy {
        PlayWorker.OnMediaCompleteListener {
            onComplete(it)
        }
    }

    override fun getContentLayoutId(): Int = R.layout.quiz_item_layout

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The translate button shows only when a Chinese stem exists, and the speaker only when
        // the stem audio file is on disk.
        binding.translate.visibility =
            if (TextUtils.isEmpty(mTestBean?.stemChinese)) View.GONE else View.VISIBLE
        binding.speak.visibility =
            if (FileUtils.isExists(getTopicAudioPath(mIndex))) View.VISIBLE else View.GONE

        binding.speak.onceClick {
            // If an option's audio was speaking, the tap stops it and starts the stem audio; if
            // the stem itself was playing, the tap only stops it, so the button acts as a toggle.
            var isShouldPlaySpeaker = false
            mAdapter.currentList.forEach {
                if (it.isSpeaking) {
                    isShouldPlaySpeaker = true
                }
                it.isSpeaking = false
            }
            mAdapter.notifyDataSetChanged()
            if (vm.playWorker.isPlaying) {
                stopAudio()
                if (isShouldPlaySpeaker) {
                    startAudio()
                }
            } else {
                startAudio()
            }

            vm.handleBind("bookTestTopicPlayClick", mTestBean?.stemEnglish ?: "")
        }

        binding.translate.onceClick {
            isTranslate = !isTranslate
            showContent()
        }

        showContent()
        binding.pictures.adapter = mAdapter
        binding.pictures.layoutManager = LinearLayoutManager(binding.pictures.context, LinearLayoutManager.VERTICAL, false)
        val dp10 = binding.pictures.resources.getDimensionPixelSize(com.sylanix.businesslib.R.dimen.dp_10)
        // No gap above the first option; every later option gets a dp_10 top offset.
        binding.pictures.addItemDecorationOffsets { outRect, view, parent, _ ->
            val position = parent.getChildAdapterPosition(view)
            outRect.top = if (position == 0) 0 else dp10
        }
    }

    /**
     * Handles an option tap only while no option has been chosen. Example: tapping index 2 when
     * index 0 is correct marks 2 as SELECTED and WRONG and 0 as RIGHT, then plays the wrong sound.
     */
    private fun onItemClick(position: Int) {
        if (isAnswered()) {
            return
        }
        mTestBean?.answerList?.forEachIndexed { index, answer ->
            run {
                answer.selectAnswer = if (index == position) AnswerState.SELECTED else AnswerState.NORMAL
            }
        }
        // The correct option is revealed whichever one was chosen.
        mTestBean?.answerList?.find { it.whetherAnswer == 1 }?.state = AnswerState.RIGHT
        stopAudio()
        mAdapter.getItemByPosition(position)?.let {
            if (it.whetherAnswer == 1) {
                it.state = AnswerState.RIGHT
            } else {
                it.state = AnswerState.WRONG
            }
        }
        mAdapter.notifyDataSetChanged()

        // Reads correctness from answerList by position, which lines up with the adapter because
        // initEvent submits that same list.
        playClickAudio(mTestBean?.answerList?.getOrNull(position)?.whetherAnswer == 1)
    }

    override fun initEvent(savedInstanceState: Bundle?) {
        super.initEvent(savedInstanceState)
        // When the page is built for an already answered question, the correct option is re-marked
        // before the list is shown.
        if (isAnswered()) {
            mTestBean?.answerList?.firstOrNull { it.whetherAnswer == 1 }?.state =
                AnswerState.RIGHT
        }
        mAdapter.submitList(mTestBean?.answerList)
    }

    /**
     * The finished URL is ignored; any completed stem playback just resets the speaker and
     * animation.
     */
    private fun onComplete(url: String) {
        stopAudio()
    }

    override fun onResume() {
        super.onResume()
        // Stem audio restarts on every resume, and the option listener is set here rather than in
        // initView.
        startAudio()
        mAdapter.setOnItemClickListener(mItemClickListener)
    }

    private fun showContent() {
        binding.word.text = if (isTranslate && !TextUtils.isEmpty(mTestBean?.stemChinese)) {
            binding.translate.setImageResource(R.mipmap.btn_circle03_language2_ev)
            binding.translate.contentDescription = binding.translate.context.getString(R.string.quiz_original)
            mTestBean?.stemChinese
        } else {
            binding.translate.setImageResource(R.mipmap.btn_circle03_language_ev)
            binding.translate.contentDescription = binding.translate.context.getString(R.string.quiz_translate)
            mTestBean?.stemEnglish
        }
    }

    /**
     * Builds "<srcPath>/quiz/q<index>" and lets BookSrcFileHelper add the audio suffix; index 3
     * gives ".../quiz/q3" plus that suffix.
     */
    private fun getTopicAudioPath(qPos: Int): String {
        val basePath = String.format("%s/quiz/q%s", vm.getSrcPath(), qPos)
        return BookSrcFileHelper.addAudioFileSuffix(basePath)
    }

    private fun startAudio() {
        val path = getTopicAudioPath(mIndex)
        // The character animation is reset to idle first; playback and the speaker animation start
        // only when the file exists.
        vm.parseSvga("svga/flow_exercise_idle.svga", binding.totoState)
        if (FileUtils.isExists(path)) {
            vm.play(path, mCompleteListener)
            (binding.speak.background as? AnimationDrawable)?.start()
        }
    }

    private fun stopAudio() {
        vm.stop()
        (binding.speak.background as? AnimationDrawable)?.stop()
        vm.parseSvga("svga/flow_exercise_idle.svga", binding.totoState)
    }

    /**
     * Only a correct answer switches the character to the happy animation.
     */
    private fun playClickAudio(isCorrect: Boolean) {
        if (isCorrect) vm.parseSvga("svga/flow_exercise_happy.svga", binding.totoState)
        val path = if (isCorrect) com.sylanix.businesslib.R.raw.right else com.sylanix.businesslib.R.raw.wrong
        vm.play(path) {
            vm.parseSvga("svga/flow_exercise_idle.svga", binding.totoState)
            vm.next(mIndex)
        }
        // The result is posted at once, while the move to the next question waits for the right or
        // wrong sound to finish.
        vm.scoreData.postValue(QuizItemResult(mIndex, isCorrect))
    }

    private fun isAnswered(): Boolean {
        // False when the bean or its list is null.
        return mTestBean?.answerList?.any { it.selectAnswer != AnswerState.NORMAL } == true
    }

    private fun onSpeakClick(position: Int) {
        // Stops the stem audio and any playing option first, then toggles this option, so a second
        // tap on the speaking option just clears its flag.
        stopAudio()
        mAdapter.getItemByPosition(position)?.let {
            if (it.isSpeaking) {
                vm.stop()
                it.isSpeaking = false
                mAdapter.notifyItemChanged(position)
            } else {
                mAdapter.currentList.forEachIndexed { index, item ->
                    run {
                        // Only the tapped option is flagged as speaking; its completion callback
                        // clears the flag and refreshes that row.
                        item.isSpeaking = index == position
                    }
                }
                vm.play(it.audioPath) { _ ->
                    it.isSpeaking = false
                    vm.parseSvga("svga/flow_exercise_idle.svga", binding.totoState)
                    mAdapter.notifyItemChanged(position)
                }
                mAdapter.notifyDataSetChanged()
            }
        }
    }

}

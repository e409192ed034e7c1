/*
 * Runs a word-ordering exercise: the exercise items become shuffled word tiles in a six-column
 * grid, and the target options, sorted by itemOrder, form the sequence the user must tap. Each
 * tile tap goes through checkAnswer, which compares the tile with correctList[correctIndex]. A
 * right tap appends the word to the assembled sentence. A wrong tap marks and shakes the tile,
 * then resets it after a second. checkFinish submits the answer once correctIndex reaches the end
 * of correctList. A half-speed audio worker exists between onResume and onPause, and subclasses
 * pick the title, play button and text materials.
 */
package com.garrora.studyflow3.exercise.wordsspell

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib.widget.roundview.RoundTextView
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.sylanix.lib_common.utils.SoundPoolManager
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.sylanix.library.uniform.Answer
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowExerciseWordsSpellBaseBinding
import com.garrora.studyflow3.exercise.BasePracticeFragment
import com.garrora.studyflow3.exercise.ExerciseType
import com.garrora.studyflow3.exercise.base.ExUiHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseWordsSpellFragment : BasePracticeFragment<FlowExerciseWordsSpellBaseBinding>() {
    override fun getContentLayoutId(): Int =
        R.layout.flow_exercise_words_spell_base
    /**
     * Index in correctList of the next expected word; it equals correctList.size once every word
     * is matched.
     */
    private var correctIndex = 0
    /**
     * Correctly tapped beans in tap order; refreshContentBySelection builds the displayed sentence
     * from this list.
     */
    private val currentSelectionList = arrayListOf<WordsSpellBean>()
    /**
     * Shuffled beans shown by the grid; taps change their chooseState in place.
     */
    private val wordList = arrayListOf<WordsSpellBean>()
    /**
     * Target options only, sorted by itemOrder; they hold the same bean instances as wordList.
     */
    private val correctList = arrayListOf<WordsSpellBean>()
    protected var mSlowPlayWorker: PlayWorker? = null
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // TextUtils.isEmpty counts null as empty, so a missing title also falls back to the
        // subclass default.
        binding.tvTitle.text =
            if (TextUtils.isEmpty(exerciseData.title)) getDefaultTitle() else exerciseData.title
        // Fills wordList before the adapter takes the list, so the first layout already shows the
        // shuffled tiles.
        buildData()
        binding.wordsSpellChooseRv.layoutManager = GridLayoutManager(context, 6)
        binding.wordsSpellChooseRv.adapter = WordsSpellAdapter(wordList)
        if (showTextMaterials()) {
            binding.tvTextMaterials.text = exerciseData.textMaterials
        }
        binding.ivPlaySlow.isVisible = showPlayBtn()
        binding.ivPlay.isVisible = true
        setClickListener()
    }

    /**
     * 点击事件
     */
    private fun setClickListener() {
        binding.ivPlaySlow.onceClick {
            // The button toggles playback: a tap pauses audio that is playing and otherwise plays
            // the material.
            if (mSlowPlayWorker?.isPlaying == true) {
                pauseSlowPlay()
            } else {
                startSlowPlay()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A new worker is made on each resume to pair with the release in onPause.
        mSlowPlayWorker = MediaPlayerHelper.getInstance().createAudioWorker()
        mSlowPlayWorker?.changePlaySpeed(0.5f)
    }

    override fun onPause() {
        super.onPause()
        clearData()
    }

    /**
     * 试题音频播放的回调
     */
    override fun onTitleAudioPlay() {
        super.onTitleAudioPlay()
        // Stops half-speed playback when the title audio starts.
        mSlowPlayWorker?.stop()
    }

    private fun clearData() {
        mSlowPlayWorker?.release()
    }

    private fun startSlowPlay() {
        realStopAudio()
        // The material plays at the 0.5 speed set in onResume.
        mSlowPlayWorker?.play(exerciseData?.audioMaterials)
    }

    private fun pauseSlowPlay() {
        mSlowPlayWorker?.pause()
    }

    /**
     * 刷新文案
     */
    fun refreshContentBySelection() {
        val builder = StringBuilder()
        currentSelectionList.forEach {
            builder.append(it.option.value)
            builder.append(" ")
        }
        binding.tvContent.text = builder.toString()
    }

    inner class WordsSpellAdapter(dataList: MutableList<WordsSpellBean>) :
        CommonAdapter<WordsSpellBean>(context, R.layout.flow_exercise_words_spell_rec_item, dataList) {
        private val uiHelper by lazy { ExUiHelper(mContext, 3, 12) }
        override fun convert(holder: ViewHolder?, t: WordsSpellBean?, position: Int) {
            holder?.apply {
                val itemTvBg = getView<RoundTextView>(R.id.words_spell_item_tv)
                if (t == null) return@apply
                val exerciseType = t.chooseState
                // SELECTED and WRONG tiles get white text and every other state gets orange text.
                if (exerciseType == ExerciseType.SELECTED || exerciseType == ExerciseType.WRONG) {
                    itemTvBg.setTextColor(Color.WHITE)
                } else {
                    itemTvBg.setTextColor(Color.parseColor("#F08E0E"))
                }
                itemTvBg.setText(t.option.value)
                val roundViewDelegate = itemTvBg.delegate
                uiHelper.updateState(roundViewDelegate, t.chooseState)
                // Binding a tile in the WRONG state, which happens after a wrong tap rebinds it,
                // plays the shake.
                if (exerciseType == ExerciseType.WRONG) {
                    shakeShake(itemTvBg)
                }
                holder.itemView.onceClick {
                    lifecycleScope.launch {
                        try {
                            // Ignores taps on a matched tile so that correctIndex cannot advance
                            // twice for one word.
                            if (t.chooseState == ExerciseType.SELECTED) {
                                return@launch
                            }
                            val right = checkAnswer(t)
                            if (right) {
                                refreshContentBySelection()
                            }
                            // Rebinds the tile so that it shows its new SELECTED or WRONG state.
                            notifyItemChanged(position)
                            // Runs after every tap but submits only when the tap matched the last
                            // expected word.
                            checkFinish()
                            if (!right) {
                                stopAudio()
                                SoundPoolManager.getInstance()
                                    .playLoadedRes(R.raw.flow_study_answer_wrong, false)
                                // Waits one second with the tile in the WRONG state, then sets it
                                // back to NORMAL so it can be tapped again.
                                delay(1000)
                                t.chooseState = ExerciseType.NORMAL
                                notifyItemChanged(position)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }


        /**
         * 抖动动画
         * @param shakeView 抖动View
         */
        private fun shakeShake(shakeView: View) {
            // The offsets shrink from 25 to 6 pixels and end at 0, so the view returns to its
            // place after 500 ms.
            ObjectAnimator.ofFloat(
                shakeView, "translationX", 0f, 25f, -25f, 25f, -25f,
                15f, -15f, 6f, -6f, 0f
            ).run {
                duration = 500
                start()
            }
        }

        private fun createShakeAnimation(): Animation {
            return AnimationUtils.loadAnimation(context, R.anim.flow_ex_shake_animation)
        }

    }

    /**
     * 调用该方法就可以 检查是否正确
     */
    fun checkAnswer(wordBean: WordsSpellBean): Boolean {
        // After every word is matched, further taps return false and leave the tile's state
        // unchanged.
        if (correctIndex >= correctList.size) return false
        val rightBean = correctList[correctIndex]
        // A tap is wrong when its option has answerFlag 0 or its text differs from the expected
        // word. For example, if "like" is expected, tapping "apples" marks the tile WRONG and
        // correctIndex stays the same.
        if (wordBean.option.answerFlag == 0 || wordBean.option.value != rightBean.option.value) {
            wordBean.chooseState = ExerciseType.WRONG
        } else {
            correctIndex++
            wordBean.chooseState = ExerciseType.SELECTED
            currentSelectionList.add(wordBean)
            return true
        }
        return false
    }

    /**
     * 检查答题是否完成
     */
    fun checkFinish() {
        // If correctList is empty, this holds from the first tap.
        if (correctIndex == correctList.size) {
            // The result is always sent as right, because only the complete expected sequence
            // reaches this call.
            vm.submitResult(
                Answer(
                    exerciseData,
                    answer = correctAnswer,
                    isRight = true
                )
            )
        }
    }

    protected open fun getDefaultTitle(): String {
        return ""
    }

    /**
     * 获取正确答案
     */
    private val correctAnswer: String
        get() {
            return correctList.joinToString(" ") { it.option.value }
        }

    /**
     * 构造数据
     * 随机排列
     */
    private fun buildData() {
        // When items is null, wordList and correctList stay empty.
        exerciseData.items?.apply {
            val shuffled = map {
                // Each item becomes one bean. Target options are also added to correctList as the
                // same instance.
                WordsSpellBean(it).apply {
                    if (it.isTargetOption()) {
                        correctList.add(this)
                    }
                }
            }.shuffled()
            wordList.clear()
            wordList.addAll(shuffled)
        }
        if (correctList.size > 1) {
            // Sorting sets the order the user must follow; the shuffle affects only the displayed
            // tiles.
            correctList.sortBy { it.option.itemOrder }
        }
    }

    protected open fun showPlayBtn(): Boolean {
        return true
    }

    protected open fun showTextMaterials(): Boolean {
        return false
    }
}

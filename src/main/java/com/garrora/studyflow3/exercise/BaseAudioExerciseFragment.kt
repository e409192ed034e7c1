/*
 * Base fragment for audio multiple-choice exercises. It lays the options out in a two-column grid,
 * and tapping an option plays its audio and makes it the only selected one. Tapping the check view
 * submits that selection through vm. The check view's alpha doubles as its enabled flag:
 * refreshCheckVisibility sets it from whether any entry is selected, and the click handler ignores
 * taps while it is 0. mAdapter is created lazily on first use, so the subclass size hooks must
 * already work by then.
 */
package com.garrora.studyflow3.exercise

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.ktx.extension.addItemDecorationOffsets
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.base.baseadapter.MultiItemTypeAdapter
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.sylanix.library.uniform.Answer
import com.garrora.studyflow.R
import com.garrora.studyflow.customview.guide.GuideUtils
import com.garrora.studyflow.entity.AudioRadioChooseEntity
import com.garrora.studyflow3.exercise.exercise8.ExerciseAudioRecAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseAudioExerciseFragment<VB : ViewDataBinding> : BasePracticeFragment<VB>() {

    /**
     * Number of grid columns; the item decoration also uses it to find first-row and left-column
     * items.
     */
    private val SPAN_COUNT = 2

    private val dataList = ArrayList<AudioRadioChooseEntity>()

    /**
     * Built on first access with the subclass item size and the shared click listener attached.
     */
    protected val mAdapter: ExerciseAudioRecAdapter by lazy {
        ExerciseAudioRecAdapter(requireContext(), getItemWidth(), getItemHeight(), dataList).apply {
            setOnItemClickListener(mItemClickListener)
        }
    }

    private val mItemClickListener: MultiItemTypeAdapter.OnRVItemClickListener by lazy {
        object : MultiItemTypeAdapter.OnRVItemClickListener {
            override fun onItemClick(adapter: RecyclerView.Adapter<*>?, holder: RecyclerView.ViewHolder?, position: Int) {
                // onOptionClick, from the base class, runs before onItemClick on every tap.
                onOptionClick(position)
                onItemClick(position)
            }
        }
    }

    /**
     * Fires when an option's audio finishes and returns all items to idle.
     */
    private val mItemMediaCompleteListener: PlayWorker.OnMediaCompleteListener by lazy {
        PlayWorker.OnMediaCompleteListener { resource ->
            onItemMediaComplete(resource)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        getMRecyclerView()?.apply {
            adapter = mAdapter
            layoutManager = GridLayoutManager(context, SPAN_COUNT)
            // With two columns, positions 0 and 1 get no top offset and later rows get dp_10. Even
            // positions (left column) get no left offset and odd ones get dp_5, so the only
            // horizontal gap is between the two columns.
            addItemDecorationOffsets { outRect, view, parent, _ ->
                val position = parent.getChildAdapterPosition(view)
                outRect.top = if (position < SPAN_COUNT) {
                    0
                } else {
                    resources.getDimensionPixelSize(R.dimen.dp_10)
                }
                outRect.left = if (position % SPAN_COUNT == 0) {
                    0
                } else {
                    resources.getDimensionPixelSize(R.dimen.dp_5)
                }
            }
        }
        getMCheckTv()?.onceClick {
            // An alpha of 0 means nothing is selected, so the tap is ignored.
            if (it.alpha == 0f) return@onceClick
            GuideUtils.mIsClickCheckBtn = true
            // The guide flag is still set even when nothing is selected and the tap ends here.
            val selectedAnswer = getSelectedAnswer() ?: return@onceClick
            val selectedAnswerIndex = getSelectedAnswerIndex()
            // A wrong choice is shown as wrong briefly, then disabled
            lifecycleScope.launch {
                // A correct choice skips this. A wrong one shows WRONG for 500 ms and is then
                // marked DISABLE. It runs in lifecycleScope, so it stops with the fragment's
                // lifecycle.
                if (selectedAnswer.option?.isTargetOption() == false) {
                    selectedAnswer.state = ExerciseType.WRONG
                    mAdapter.notifyDataSetChanged()
                    delay(500)
                    selectedAnswer.state = ExerciseType.DISABLE
                    mAdapter.notifyDataSetChanged()
                }
            }

            // The answer is submitted at once, without waiting for the 500 ms animation. The
            // callback cancels any pending guide job and hides the check view without starting the
            // guide again.
            vm.submitResult(
                Answer(
                    exerciseData,
                    selectedAnswer.option,
                    selectedAnswerIndex,
                )
            ) {
                GuideUtils.mCheckClickJob?.cancel()
                refreshCheckVisibility(false)
            }
        }
        // Sets the check view's starting alpha from the current selection.
        refreshCheckVisibility()
    }

    /**
     * Shows the check view (alpha 1) only if some entry is selected. In that case it also starts
     * the guide animation, unless needsShowGuide is false.
     */
    private fun refreshCheckVisibility(needsShowGuide: Boolean = true) {
        val selected = dataList.any {
            it.isCurrentSelected()
        }
        getMCheckTv()?.alpha = if (selected) 1f else 0f
        if (selected && needsShowGuide) {
            activity?.run {
                getMCheckTv()?.let {
                    GuideUtils.showGuideCheckAnim(this, lifecycleScope, it)
                }
            }
        }
    }

    override fun initEvent(savedInstanceState: Bundle?) {
        super.initEvent(savedInstanceState)
        // Clearing first ensures a repeated call never leaves duplicate options.
        dataList.clear()
        dataList.addAll(shuffledOptions.map { AudioRadioChooseEntity(option = it) })
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Returns the first entry that reports itself selected, or null if there is none.
     */
    protected fun getSelectedAnswer(): AudioRadioChooseEntity? {
        mAdapter.getDatas().forEachIndexed { index, entity ->
            if (entity.isCurrentSelected()) {
                return entity
            }
        }
        return null
    }

    /**
     * Returns the position of the first selected entry, or -1; this index is sent with the
     * submitted answer.
     */
    private fun getSelectedAnswerIndex(): Int {
        mAdapter.getDatas().forEachIndexed { index, entity ->
            if (entity.isCurrentSelected()) {
                return index
            }
        }
        return -1
    }

    fun onItemClick(position: Int) {
        mAdapter.getItemData(position)?.run {
            // Taps on positions without data, or on entries that are not enabled, do nothing.
            if (!this.isCurrentEnable()) return
            stopAudio()
            vm.play(this.option?.audioResource ?: "", mItemMediaCompleteListener)
            playToToSpeakingAnimation()
            mAdapter.getDatas()[position].isPlaying = true

            // Keeps a single selection. For example, if item 0 is selected and item 3 is tapped,
            // item 0 goes back to NORMAL and item 3 becomes SELECTED.
            mAdapter.getDatas().forEachIndexed { index, entity ->
                if (index != position && entity.isCurrentSelected()) {
                    entity.state = ExerciseType.NORMAL
                }
                if (index == position) {
                    entity.state = ExerciseType.SELECTED
                }
            }
            mAdapter.getDatas()[position].state = ExerciseType.SELECTED
            mAdapter.notifyDataSetChanged()
            refreshCheckVisibility()
        }
    }

    /**
     * Clears every entry's playing flag, whichever resource finished.
     */
    private fun onItemMediaComplete(resource: String) {
        mAdapter.getDatas().forEach {
            it.isPlaying = false
        }
        playToToIdleAnimation()
        mAdapter.notifyDataSetChanged()
    }

    abstract fun getItemWidth(): Int
    abstract fun getItemHeight(): Int

    abstract fun getMRecyclerView(): RecyclerView?
    abstract fun getMCheckTv() : AppCompatTextView?

    override fun getCorrectOptionIndex(): Int {
        mAdapter.getDatas().forEachIndexed { index, entity ->
            if (entity.option?.isTargetOption() == true) {
                return index
            }
        }
        return -1
    }

    override fun getOptionView(): RecyclerView? {
        return getMRecyclerView()
    }

    private fun showCheckGuide() {
    }
}

/*
 * A "listen and pick the word" exercise screen. It fills a horizontal list with the shuffled
 * options as text items. On a tap it plays that option's audio, selects only the tapped item and
 * passes an Answer to vm.submitResult. In the callback it marks a wrong option and redraws the
 * list. The base-class hooks below hand over the animation view, the speak button, the option
 * list, the correct option's index and the exercise type 2.
 */
package com.garrora.studyflow3.exercise.exercise2

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.ktx.extension.addItemDecorationOffsets
import com.sylanix.library.uniform.Answer
import com.opensource.svgaplayer.SVGAImageView
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowExercise2LayoutBinding
import com.garrora.studyflow.entity.Exercise
import com.garrora.studyflow.entity.FlowPicItemEntity
import com.garrora.studyflow3.exercise.BasePracticeFragment

/**
 * 听音辨词，选择听到的单词
 */
class ListenAndSelectWordFragment : BasePracticeFragment<FlowExercise2LayoutBinding>() {
    /**
     * Created on first access. mItemClickListener is also lazy, so using it here works even though
     * it is declared below.
     */
    private val mAdapter: SelectWordAdapter by lazy {
        SelectWordAdapter().apply {
            setOnItemClickListener(mItemClickListener)
        }
    }
    private val mItemClickListener: BaseListAdapter.OnListItemClickListener by lazy {
        object : BaseListAdapter.OnListItemClickListener {
            override fun onListItemClick(position: Int) {
                onItemClick(position)
            }

        }
    }

    override fun getTotoSvgaIv(): SVGAImageView {
        return binding.totoState
    }

    override fun getSpeak(): ImageView {
        return binding.speak
    }

    override fun getContentLayoutId() = R.layout.flow_exercise2_layout

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Uses the fixed prompt whenever the exercise title is null or empty.
        binding.title.text = if (exerciseData.title.isNullOrEmpty()) "选择听到的单词" else exerciseData.title
        binding.words.adapter = mAdapter
        binding.words.layoutManager =
            LinearLayoutManager(binding.words.context, LinearLayoutManager.HORIZONTAL, false)
        val offset = binding.words.resources.getDimensionPixelOffset(R.dimen.dp_15)
        // Adds a left gap of offset pixels to every item except the first, so gaps sit only
        // between items; three options get two gaps.
        binding.words.addItemDecorationOffsets { outRect, view, parent, _ ->
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.left = offset
            }
        }
    }


    override fun initEvent(savedInstanceState: Bundle?) {
        super.initEvent(savedInstanceState)
        // Wraps each shuffled option in a new FlowPicItemEntity, so every row starts with its
        // select and mark flags unset.
        mAdapter.submitList(
            shuffledOptions.map { FlowPicItemEntity(option = it) })
    }

    /**
     * Does nothing if the position has no item. onOptionClick runs before the mark check, so it
     * also runs for options already marked wrong.
     */
    fun onItemClick(position: Int) {
        mAdapter.getItemByPosition(position)?.let { viewModel ->
            onOptionClick(position)
            // An option marked wrong gets no audio, no reselection and no second submission.
            if (viewModel.isMark == true) {
                return
            }
            var audioResource = viewModel.option?.audioResource?:""
            playOptionAudio(audioResource)

            // Leaves exactly the tapped item selected. notifyDataSetChanged is used because the
            // previously selected row also changes.
            mAdapter.currentList.forEachIndexed { index, pictureItemEntity ->
                pictureItemEntity.isSelect = index == position
            }
            mAdapter.notifyDataSetChanged()

            // The callback marks a wrong option so that later taps on it stop at the isMark check
            // above.
            vm.submitResult(Answer<Exercise?>(exerciseData, viewModel.option, position)) {
                if (viewModel.option?.isTargetOption() == false) {
                    viewModel.isMark = true
                }
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun getCorrectOptionIndex(): Int {
        // Searches the shuffled list, so the index matches on-screen order. It returns -1 if no
        // option is the target.
        return mAdapter.currentList.indexOfFirst {
            it.option?.isTargetOption() == true
        }
    }

    override fun getOptionView(): RecyclerView? {
        return binding.words
    }

    override fun getExType() = 2

}

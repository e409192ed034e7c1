/*
 * Runs a listen-and-pick-a-picture exercise in which the base fragment's shuffled options are
 * shown as pictures in a horizontal list. initView attaches the adapter and its spacing, and
 * initEvent then fills the adapter. Tapping a picture plays that option's audio, highlights only
 * that picture and submits the answer through vm. When vm reports back that the option was not the
 * target, the picture is marked, and later taps on it stop after onOptionClick.
 */
package com.garrora.studyflow3.exercise.exercise22

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.ktx.extension.addItemDecorationOffsets
import com.sylanix.library.uniform.Answer
import com.opensource.svgaplayer.SVGAImageView
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowExercise22LayoutBinding
import com.garrora.studyflow.entity.FlowPicItemEntity
import com.garrora.studyflow3.exercise.BasePracticeFragment
import com.garrora.studyflow3.exercise.exercise1.SelectPictureAdapter

class ListenAndSelectPictureFragment : BasePracticeFragment<FlowExercise22LayoutBinding>() {

    /**
     * The adapter is built lazily with the click listener already attached, so it only exists once
     * binding.pictures or a click first uses it.
     */
    private val mAdapter: SelectPictureAdapter by lazy {
        SelectPictureAdapter(true).also {
            it.setOnItemClickListener(mItemClickListener)
        }
    }

    /**
     * This is also lazy, and the adapter's initializer is what first reads it, so it is never null
     * when the adapter is built.
     */
    private val mItemClickListener by lazy {
        object : BaseListAdapter.OnListItemClickListener{
            override fun onListItemClick(position: Int) {
                onItemClickByPosition(position)
            }
        }
    }

    override fun getTotoSvgaIv(): SVGAImageView {
        return binding.totoState
    }

    override fun getSpeak(): ImageView {
        return binding.speak
    }

    override fun getContentLayoutId(): Int {
        return R.layout.flow_exercise22_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.title.text = if(exerciseData.title.isNullOrEmpty()){
            "选择听到的单词"
        } else {
            exerciseData.title
        }
        binding.pictures.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // The pixel value is resolved once here and reused by every call of the decoration
            // lambda below.
            val dimensionPixelOffset = resources.getDimensionPixelOffset(R.dimen.dp_15)
            // Left spacing for every picture except the first one
            addItemDecorationOffsets { outRect, view, parent, _ ->
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.left = dimensionPixelOffset
                }
            }
        }
    }

    override fun initEvent(savedInstanceState: Bundle?) {
        super.initEvent(savedInstanceState)
        // Each shuffled option is wrapped in a fresh entity, so list positions follow the shuffled
        // order that getCorrectOptionIndex later reports.
        mAdapter.submitList(
            shuffledOptions.map {
                FlowPicItemEntity(option = it)
            }
        )
    }

    private fun onItemClickByPosition(position: Int) {
        // A position with no item in the adapter does nothing.
        mAdapter.getItemByPosition(position)?.run {
            onOptionClick(position)
            // A picture that is already marked is not replayed, reselected or submitted again,
            // although onOptionClick has already run for it.
            if(isMark == true) return@run
            stopAudio()
            vm.play(option?.audioResource?:"")
            // Only the tapped index ends up selected. For example, a tap at position 2 clears 0, 1
            // and 3 and sets 2.
            mAdapter.currentList.forEachIndexed { index, flowPicItemEntity ->
                flowPicItemEntity.isSelect = index == position
            }
            // A full refresh is used because the previously selected row can be anywhere in the
            // list.
            mAdapter.notifyDataSetChanged()
            vm.submitResult(
                Answer(exerciseData, option, position)
            ) {
                // This runs after vm handles the submission. Only a non-target option is marked,
                // and only that row is redrawn.
                if(option?.isTargetOption() == false) {
                    isMark = true
                    mAdapter.notifyItemChanged(position)
                }
            }
        }
    }

    override fun getCorrectOptionIndex(): Int {
        return mAdapter.getRightIndex()
    }

    override fun getOptionView(): RecyclerView {
        return binding.pictures
    }

    /**
     * The exercise type number is reported to the base fragment.
     */
    override fun getExType(): Int = 22
}

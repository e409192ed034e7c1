/*
 * Shows the exercise content text and picture above a two-column grid of word or sentence options.
 * The options come from the base shuffledOptions; each is wrapped in a FlowPicItemEntity and
 * submitted to SelectWordAdapter in initEvent. A tap first notifies the base, then selects the
 * option, plays its audio and submits it. The view model callback marks a wrong option, so later
 * taps on it stop early.
 */
package com.garrora.studyflow3.exercise.exercise4

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.ktx.extension.addItemDecorationOffsets
import com.sylanix.ktx.utils.getDpToPx
import com.sylanix.ktx.utils.load
import com.sylanix.library.uniform.Answer
import com.opensource.svgaplayer.SVGAImageView
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowExercise4LayoutBinding
import com.garrora.studyflow.entity.FlowPicItemEntity
import com.garrora.studyflow3.exercise.BasePracticeFragment
import com.garrora.studyflow3.exercise.exercise2.SelectWordAdapter

/**
 * 听音频选择句子
 */
class ListenAndSelectWordSentenceFragment :
    BasePracticeFragment<FlowExercise4LayoutBinding>() {

    override fun getTotoSvgaIv(): SVGAImageView =
        binding.totoState
    override fun getSpeak(): ImageView =
        binding.speak
    override fun getOptionView(): RecyclerView =
        binding.words

    private val mAdapter by lazy { SelectWordAdapter().apply { setOnItemClickListener(mItemClickListener) } }
    private val mItemClickListener by lazy {
        object : BaseListAdapter.OnListItemClickListener {
            override fun onListItemClick(position: Int) {
                // onOptionClick runs before onItemClick, so the base hears every tap, including
                // null items and marked options that onItemClick then ignores.
                onOptionClick(position)
                onItemClick(position)
            }
        }
    }

    fun onItemClick(position: Int) {
        val item = mAdapter.getItemByPosition(position) ?: return

        // isMark is set only for a tapped non-target option after submission, so a wrong option
        // cannot be submitted again.
        if (item.isMark == true) return
        // 选中状态
        mAdapter.currentList.forEachIndexed { index, item -> item.isSelect = position == index }

        // 播放音频
        playOptionAudio(item.option?.audioResource)

        mAdapter.notifyDataSetChanged()

        // The position is sent as score. The callback marks a non-target option and redraws the
        // list, while a target option stays unmarked and can be tapped again.
        vm.submitResult(
            Answer(
                originData = exerciseData,
                answer = item.option,
                score = position
            )
        ) { isAllTrue ->
            if (item.option?.isTargetOption() == false) {
                item.isMark = true
            }
            mAdapter.notifyDataSetChanged()
        }
    }


    override fun getContentLayoutId(): Int = R.layout.flow_exercise4_layout

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.title.apply {
            // A null or empty title falls back to the same default heading that the picture
            // exercise uses.
            text = exerciseData.title?.takeUnless { it.isEmpty() } ?: "选择图片对应的单词"
        }
        binding.word.text = getContentText(exerciseData.content)
        binding.image.load(
            exerciseData.pictureMaterials,
            placeholder = R.mipmap.img_default_placeholder_r20,
            roundRadius = getDpToPx(12),
        )
        // 绑定adapter
        binding.words.apply {
            adapter = mAdapter
            layoutManager = GridLayoutManager(context, 2)
            val itemMargin = context.resources.getDimensionPixelOffset(R.dimen.dp_15)
            addItemDecorationOffsets { outRect, view, parent, state ->
                val index = parent.getChildAdapterPosition(view)
                // Indexes 0 and 1 form the first row with no top gap, and rows from index 2 onward
                // get itemMargin above. Odd indexes, in the right column, get itemMargin on the
                // left.
                outRect.top = if (index >= 2) itemMargin else 0
                outRect.left = if ((index % 2 == 1)) itemMargin else 0
            }
        }
    }

    override fun getExType(): Int = 4

    override fun initEvent(savedInstanceState: Bundle?) {
        super.initEvent(savedInstanceState)
        val list: ArrayList<FlowPicItemEntity> = shuffledOptions.mapTo(ArrayList(10)) {
            FlowPicItemEntity(option = it)
        }
        mAdapter.submitList(list)
    }

    // 正确选项在列表中的位置，没有则为 -1
    override fun getCorrectOptionIndex(): Int =
        mAdapter.currentList.indexOfFirst { it.option?.isTargetOption() == true }

}

/*
 * Shows a picture above a two-column grid of word options. Tapping an option plays its audio,
 * highlights it and submits it as an answer. The options come from the base class's
 * shuffledOptions; each is wrapped in a FlowPicItemEntity and submitted to the shared
 * SelectWordAdapter in initEvent. The view model callback marks a tapped non-target option so
 * later taps on it are ignored. getCorrectOptionIndex lets the base find the target option in the
 * current list, or get -1 if there is none.
 */
package com.garrora.studyflow3.exercise.exercise3

import android.os.Bundle
import android.view.View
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
import com.garrora.studyflow.databinding.FlowExercise3LayoutBinding
import com.garrora.studyflow.entity.FlowPicItemEntity
import com.garrora.studyflow3.exercise.BasePracticeFragment
import com.garrora.studyflow3.exercise.exercise2.SelectWordAdapter

/**
 *  观察图片选择单词
 */
class WatchPictureSelectWordFragment :
    BasePracticeFragment<FlowExercise3LayoutBinding>() {

    override fun getContentImgView(): View =
        binding.image

    override fun getOptionView(): RecyclerView =
        binding.words

    /**
     * Both adapter and listener are lazy, and the listener is resolved while the adapter is first
     * built, so the adapter is created with its click callback already attached.
     */
    private val mAdapter by lazy { SelectWordAdapter().apply { setOnItemClickListener(mItemClickListener) } }
    private val mItemClickListener by lazy {
        object : BaseListAdapter.OnListItemClickListener {
            override fun onListItemClick(position: Int) {
                onItemClick(position)
            }
        }
    }

    /**
     * 条目点击监听
     */
    fun onItemClick(position: Int) {
        val flowPicItemEntity = mAdapter.getItemByPosition(position) ?: return
        // The base is notified before the isMark check, so taps on a wrong option that is already
        // marked still reach onOptionClick.
        onOptionClick(position)
        if (flowPicItemEntity.isMark == true) return
        // 播放音频
        playOptionAudio(flowPicItemEntity.option?.audioResource)
        // 选中状态
        mAdapter.currentList.forEachIndexed { index, item ->
            item.isSelect = position == index
        }
        // A full refresh is needed because the selection flag changed on every row, not only on
        // the tapped one.
        mAdapter.notifyDataSetChanged()
        // The tapped position is sent as score. In the callback a non-target option is marked, so
        // its next tap stops at the isMark check, and the list is redrawn to show the mark.
        vm.submitResult(
            Answer(
                originData = exerciseData,
                answer = flowPicItemEntity.option,
                score = position
            )
        ) { isAllTrue ->
            if (flowPicItemEntity.option?.isTargetOption() == false) {
                flowPicItemEntity.isMark = true
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun getTotoSvgaIv(): SVGAImageView =
        binding.totoState
    override fun getSpeak(): ImageView =
        binding.speak

    override fun getContentLayoutId(): Int = R.layout.flow_exercise3_layout

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.title.apply {
            text = exerciseData.title?.takeUnless { it.isEmpty() } ?: "选择图片对应的单词"
        }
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
                // With two columns, indexes 0 and 1 form the first row and get no top gap, while
                // index 2 onward gets itemMargin above. Odd indexes sit in the right column and
                // get itemMargin on the left, so index 3 gets both gaps.
                outRect.top = if (index >= 2) itemMargin else 0
                outRect.left = if ((index % 2 == 1)) itemMargin else 0
            }
        }
    }

    override fun getExType(): Int = 3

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

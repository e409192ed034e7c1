/*
 * Shows an exercise where the child picks the matching picture from a horizontal row. initView
 * attaches the adapter and item spacing and fills the title and word. initEvent then loads
 * shuffledOptions into the adapter. A tap always goes to onOptionClick; for a tap on an unmarked
 * item, the fragment also plays that option's audio, moves the single selection and submits an
 * Answer through vm. When the submit callback fires, a wrong option is marked, and later taps on
 * it skip everything except onOptionClick.
 */
package com.garrora.studyflow3.exercise.exercise1

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.ktx.extension.addItemDecorationOffsets
import com.sylanix.library.uniform.Answer
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowExerciseLookWordSelectPictureLayoutV3Binding
import com.garrora.studyflow.entity.FlowPicItemEntity
import com.garrora.studyflow3.exercise.BasePracticeFragment

class ListenAndSelectPictureFragment1 : BasePracticeFragment<FlowExerciseLookWordSelectPictureLayoutV3Binding>() {

    /**
     * Created on first use. initView must attach it before initOptions submits data.
     */
    internal val mAdapter: SelectPictureAdapter by lazy {    //用于展示图片选项的适配器
        SelectPictureAdapter()
    }

    override fun getTotoSvgaIv() = binding.totoState
    override fun getSpeak() = binding.speak

    override fun getContentLayoutId() = R.layout.flow_exercise_look_word_select_picture_layout_v3

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        with(binding) {
            pictures.adapter = mAdapter
            mAdapter.setOnItemClickListener(mItemClickListener)
            with(pictures) {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // diff becomes a left offset for every item except adapter position 0. Spacing
                // therefore falls only between pictures: three pictures get two gaps and no
                // leading gap.
                val diff = resources.getDimensionPixelOffset(R.dimen.dp_15)  //拿到dp大小
                //给RecycleView设置间隔
                addItemDecorationOffsets { outRect, view, parent, state ->
                    // 此处View代表的是每一个item（即你自己定义的item），parent即为RecyclerView，
                    // state为状态，我们只设置左部移动量（即outRect.left）
                    if (parent.getChildAdapterPosition(view) != 0) outRect.left = diff
                }
            }
        }

        // Falls back to a fixed default text when the exercise title is null or empty.
        binding.title.text = if (exerciseData.title.isNullOrEmpty()) "\u9009\u62e9\u5bf9\u5e94\u7684\u56fe\u7247" else exerciseData.title
        binding.word.text = exerciseData.content

    }

    override fun initEvent(savedInstanceState: Bundle?) {
        super.initEvent(savedInstanceState)
        // Runs after initView, so the adapter is already attached when the list is submitted.
        initOptions()
    }

    override fun getCorrectOptionIndex(): Int {
        // Searches the shuffled display order, so the result matches on-screen positions. It is -1
        // when no option is a target.
        return mAdapter.currentList.indexOfFirst { it.option?.isTargetOption() == true }
    }

    override fun getOptionView(): RecyclerView {
        return binding.pictures
    }

    private fun initOptions() {
        mAdapter.submitList(shuffledOptions.map {
            FlowPicItemEntity(option = it)
        })
    }

    private val mItemClickListener by lazy {
        object : BaseListAdapter.OnListItemClickListener {
            override fun onListItemClick(position: Int) {

                // Called before the mark check, so even marked or missing items still reach it.
                onOptionClick(position)

                // A position with no item ends the click here.
                val item = mAdapter.getItemByPosition(position) ?: return
                // 已标记为错误的选项不再响应
                if (item.isMark != true) {
                    stopAudio()
                    playOptionAudio(item.option?.audioResource.orEmpty())

                    // Keeps exactly one selected entity. For example, tapping position 2 sets
                    // index 2 to true and every other index to false.
                    mAdapter.currentList.forEachIndexed { index: Int, entity: FlowPicItemEntity ->
                        entity.isSelect = index == position
                    }
                    // A full refresh is used because any row's select flag may have changed.
                    mAdapter.notifyDataSetChanged()

                    // position is the index in the shuffled list, not in the original option
                    // order.
                    vm.submitResult(
                        Answer(exerciseData, item.option, position)
                    ) {
                        // Only wrong options are marked. A target option stays tappable.
                        if (item.option?.isTargetOption() == false) item.isMark = true
                        mAdapter.notifyItemChanged(position)    //刷新position
                    }
                }
            }
        }
    }

    /**
     * Identifies this screen as exercise type 1.
     */
    override fun getExType() = 1
}

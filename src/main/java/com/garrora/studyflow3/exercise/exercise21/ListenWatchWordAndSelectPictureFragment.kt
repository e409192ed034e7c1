/*
 * A reading exercise where the player picks the picture that matches a word. The word text can be
 * switched to its alternative text with a translate button. Options are shuffled into a horizontal
 * list built by createAdapter, which is SelectPictureAdapter unless a subclass overrides it. A tap
 * first stops the question audio, then plays the option through vm, selects only that item and
 * submits the answer. In the callback only a wrong option is marked, and only its own row is
 * redrawn.
 */
package com.garrora.studyflow3.exercise.exercise21

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.ktx.extension.addItemDecorationOffsets
import com.sylanix.ktx.extension.onceClick
import com.sylanix.library.uniform.Answer
import com.opensource.svgaplayer.SVGAImageView
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowExercise21LayoutBinding
import com.garrora.studyflow.entity.Exercise
import com.garrora.studyflow.entity.FlowPicItemEntity
import com.garrora.studyflow3.exercise.BaseFlowPictureItemAdapter
import com.garrora.studyflow3.exercise.BasePracticeFragment
import com.garrora.studyflow3.exercise.exercise1.SelectPictureAdapter

/**
 * 听，读词语，并选出它的正确图片表达
 */
open class ListenWatchWordAndSelectPictureFragment : BasePracticeFragment<FlowExercise21LayoutBinding>() {
    /**
     * Starts false, so content is shown first. Each tap on the translate button flips it.
     */
    private var isTranslate = false
    /**
     * Typed as the star-projected base adapter so that an override of createAdapter can supply
     * another adapter. Being lazy, createAdapter is called on first use, not while the object is
     * constructed.
     */
    private val mAdapter: BaseFlowPictureItemAdapter<*> by lazy {
        createAdapter().apply {
            setOnItemClickListener(mItemClickListener)
        }
    }
    private val mItemClickListener: BaseListAdapter.OnListItemClickListener by lazy {
        object : BaseListAdapter.OnListItemClickListener {
            override fun onListItemClick(position: Int) {
                onItemClickByPosition(position)
            }

        }
    }

    override fun getTotoSvgaIv(): SVGAImageView? {
        return binding.totoState
    }

    override fun getSpeak(): ImageView? {
        return binding.speak
    }

    override fun getContentLayoutId() = R.layout.flow_exercise21_layout

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.title.text = if (exerciseData.title.isNullOrEmpty()) "阅读理解，选择对应的图片" else exerciseData.title
        // Each tap flips the flag and refreshes both the text and the button icon together.
        binding.translate.onceClick {
            isTranslate = !isTranslate
            updateContentText()
        }
        // Runs once during setup so the text and icon match the initial state before any tap.
        updateContentText()
        binding.pictures.adapter = mAdapter
        binding.pictures.layoutManager =
            LinearLayoutManager(binding.pictures.context, LinearLayoutManager.HORIZONTAL, false)
        val offset = binding.pictures.resources.getDimensionPixelOffset(R.dimen.dp_15)
        // Every picture except the first gets a left gap of offset pixels, so spacing appears only
        // between items.
        binding.pictures.addItemDecorationOffsets { outRect, view, parent, _ ->
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.left = offset
            }
        }

    }

    override fun initEvent(savedInstanceState: Bundle?) {
        super.initEvent(savedInstanceState)
        mAdapter.submitList(
            shuffledOptions.map { FlowPicItemEntity(option = it) })
    }

    private fun updateContentText() {
        // Shows textMaterials while translated and content otherwise; the icon below follows the
        // same flag.
        binding.word.text = if (isTranslate) exerciseData.textMaterials else exerciseData.content
        binding.translate.setImageResource(if (isTranslate) R.mipmap.btn_circle03_language2_ev else R.mipmap.btn_circle03_language_ev)
    }

    /**
     * Does nothing if the position has no item. onOptionClick runs even for an option already
     * marked wrong, before the early return.
     */
    fun onItemClickByPosition(position: Int) {
        mAdapter.getItemByPosition(position)?.let { viewModel ->
            onOptionClick(position)
            if (viewModel.isMark == true) {
                return
            }
            // The question audio is stopped before the option audio plays, so the two do not
            // overlap.
            stopAudio()//取消题目音频
            var audioResource = viewModel.option?.audioResource?:""
            vm.play(audioResource)

            // Only the tapped item ends up selected. The whole list is redrawn because the old
            // selection also has to clear.
            mAdapter.currentList.forEachIndexed { index, pictureItemEntity ->
                pictureItemEntity.isSelect = index == position
            }
            mAdapter.notifyDataSetChanged()

            // Only a wrong option triggers a redraw in this callback, and only of its own row. A
            // correct answer leaves the rows as drawn above.
            vm.submitResult(Answer<Exercise?>(exerciseData, viewModel.option, position))  {
                if (viewModel.option?.isTargetOption() == false) {
                    viewModel.isMark = true
                    mAdapter.notifyItemChanged(position)
                }
            }
        }

    }

    /**
     * Default adapter. Override it to show the options with a different
     * BaseFlowPictureItemAdapter.
     */
    open fun createAdapter(): BaseFlowPictureItemAdapter<*> = SelectPictureAdapter()

    override fun getCorrectOptionIndex(): Int {
        // Delegates to the adapter, so the index refers to the adapter's current, shuffled list.
        return mAdapter.getRightIndex()
    }

    override fun getOptionView(): RecyclerView? {
        return binding.pictures
    }

    override fun getExType() = 21

}

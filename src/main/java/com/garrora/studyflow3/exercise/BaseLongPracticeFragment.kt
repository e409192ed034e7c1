/*
 * Serves as the base for long-text practice screens: it shows the shuffled options as a vertical
 * list of LongFlowPicItemEntity rows, plays each option's audio and submits the tapped option as
 * an answer. The adapter sends speak and content taps through one listener back to this fragment,
 * which flips the isPlaying, isSelect and isMark flags on the adapter's current list and redraws
 * it. initView sets up the list before initEvent fills it. Audio completion and title audio both
 * clear the playing flags. Subclasses supply the RecyclerView and may add a translate toggle and
 * click hooks.
 */
package com.garrora.studyflow3.exercise

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.aoplib.aspect.statistics.event.StatisticsInfo
import com.sylanix.ktx.extension.addItemDecorationOffsets
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.sylanix.library.uniform.Answer
import com.garrora.studyflow.R
import com.garrora.studyflow.customview.guide.GuideUtils
import com.garrora.studyflow.entity.LongFlowPicItemEntity

abstract class BaseLongPracticeFragment<VB : ViewDataBinding> : BasePracticeFragment<VB>() {

    /**
     * Built lazily so the click listener is attached once; initView, initEvent and every click
     * handler share this instance.
     */
    protected val mAdapter: ExerciseLongTextAdapter by lazy {
        ExerciseLongTextAdapter().apply {
            setExerciseLongClickListener(mExerciseClickListener)
        }
    }
    /**
     * Chooses what updateContentText shows: true gives getEnContent, false gives getCnContent.
     * Each tap on the translate view flips it.
     */
    private var showEn = true
    protected abstract fun getMRecyclerView(): RecyclerView?

    protected open fun getTranslateContentView(): TextView? = null

    protected open fun getTranslateImageView(): View? = null

    /**
     * The qualified this is needed because the object's own methods share these names, so an
     * unqualified call would recurse into itself.
     */
    private val mExerciseClickListener: ExerciseLongTextAdapter.OnExerciseLongClickListener by lazy {
        object : ExerciseLongTextAdapter.OnExerciseLongClickListener {
            override fun onSpeakClick(position: Int) {
                this@BaseLongPracticeFragment.onSpeakClick(position)
            }

            override fun onContentClick(position: Int) {
                this@BaseLongPracticeFragment.onContentClick(position)
            }

        }
    }

    /**
     * Passed with every option audio so that completion resets the row highlight.
     */
    private val mItemMediaCompleteListener : PlayWorker.OnMediaCompleteListener by lazy {
        PlayWorker.OnMediaCompleteListener { onItemMediaComplete(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        getMRecyclerView()?.apply {
            adapter = this@BaseLongPracticeFragment.mAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            val verticalDecoration = resources.getDimensionPixelSize(R.dimen.dp_10)
            // Adds a gap only above rows after the first, so with dp_10 the first row stays flush
            // and each later row gets that many pixels on top.
            addItemDecorationOffsets { rect, view, parent, _ ->
                if (parent.getChildAdapterPosition(view) != 0) {
                    rect.top = verticalDecoration
                }
            }
        }
        getTranslateImageView()?.apply {
            // The toggle is hidden when textMaterials is blank after trimming, so no empty
            // translation can be shown.
            visibility =
                if (TextUtils.isEmpty(exerciseData.textMaterials.trim())) View.GONE else View.VISIBLE
            onceClick {
                showEn = !showEn
                updateContentText()
            }
        }
    }



    protected fun updateContentText() {
        getTranslateContentView()?.text = if (showEn) getEnContent() else getCnContent()
        getTranslateImageView()?.setBackgroundResource(if (showEn) R.mipmap.btn_circle03_language_ev else R.mipmap.btn_circle03_language2_ev)
    }

    protected open fun getEnContent(): String = exerciseData.content

    protected fun getCnContent(): String = exerciseData.textMaterials

    override fun initEvent(savedInstanceState: Bundle?) {
        super.initEvent(savedInstanceState)
        // Each shuffled option is wrapped in a fresh entity, so row positions follow
        // shuffledOptions order; getCorrectOptionIndex relies on that order.
        mAdapter.submitList(
            shuffledOptions.map {
                LongFlowPicItemEntity(option = it)
            }
        )
    }

    internal fun onSpeakClick(position: Int) {
        mAdapter.getItemByPosition(position)?.let {
            // Nothing happens for a position with no item. Otherwise earlier audio is stopped
            // first so only one clip plays, and a null audioResource is passed on as an empty
            // string.
            stopAudio()
            vm.playOptionAudio(it.option?.audioResource ?: "",mItemMediaCompleteListener)
            playToToSpeakingAnimation()
            mAdapter.currentList.forEachIndexed { index, item ->
                item.isPlaying = index == position
            }

            // A full refresh is needed because flags on any row may have changed in place.
            mAdapter.notifyDataSetChanged()
            onSpeakClick(it, position)
        }
    }

    internal fun onContentClick(position: Int) {
        val itemData = mAdapter.getItemByPosition(position)
        StatisticsInfo("mAdapter onContentClick itemData:$itemData ").write()
        itemData?.let {
            // onOptionClick runs before the isMark check, so it still fires for a row already
            // marked wrong, though that row is never reselected or resubmitted.
            onOptionClick(position)
            if (itemData.isMark == true) {
                return
            }
            mAdapter.currentList.forEachIndexed { index, item ->
                item.isSelect = index == position
            }
            mAdapter.notifyDataSetChanged()
            // In the result callback only a non-target option is marked, and only its row is
            // redrawn; a correct answer leaves isMark untouched.
            vm.submitResult(Answer(exerciseData, it.option, position)) { _ ->
                // A wrong option stays marked once submitted
                if (it.option?.isTargetOption() == false) {
                    itemData.isMark = true
                    mAdapter.notifyItemChanged(position)
                }
            }
            onContentClick(it, position)
        }
    }

    protected open fun onSpeakClick(entity: LongFlowPicItemEntity, position: Int) {}

    protected open fun onContentClick(entity: LongFlowPicItemEntity, position: Int) {}

    /**
     * Returns the speaking animation to idle and clears every playing flag.
     */
    private fun onItemMediaComplete(url : String) {
        playToToIdleAnimation()
        resetPlayState()
    }

    /**
     * Title audio takes over, so option audio stops and no row shows as playing.
     */
    override fun onTitleAudioPlay() {
        vm.stopOptionAudio()
        resetPlayState()
    }


    private fun resetPlayState() {
        mAdapter.currentList.forEach {
            it.isPlaying = false
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Scans in list order and returns the first target option, or NO_POSITION (-1) when there is
     * none.
     */
    override fun getCorrectOptionIndex(): Int {
        mAdapter.currentList.forEachIndexed { index, entity ->
            if (entity.option?.isTargetOption() == true) {
                return index
            }
        }
        return RecyclerView.NO_POSITION
    }

    override fun getOptionView(): RecyclerView? {
        return getMRecyclerView()
    }

    override fun showOptionGuide() {
        val index = getCorrectOptionIndex()
        val optionView = getOptionView()
        // Posted so that the list has laid out its children. The guide appears only when the index
        // lies within the attached children and that child's content view is visible; otherwise
        // nothing is shown.
        optionView?.post {
            if (index>=0 && index < optionView.childCount){
                val optionContentView = optionView.getChildAt(index).findViewById<View>(R.id.content)
                if (optionContentView?.visibility == View.VISIBLE){
                    GuideUtils.showGuideAnim(this, optionContentView,getOptionGuideKey())
                }
            }
        }
    }
}

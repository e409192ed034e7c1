/*
 * Shows a horizontal strip of word cards, each with its word, its picture and a collect icon.
 * Tapping a card plays its pronunciation and flips it to show or hide its definition. Collect taps
 * go out through the listener, and the host reports the result back through
 * notifyItemCollectChanged, which redraws the matching row. The adapter's visibleSet records which
 * positions show their definition and is cleared for each new list, so recycled cards rebind in
 * the right state. The audio worker is created on first use and released when the view detaches.
 */
package com.sylanix.library.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.ktx.utils.SpaceItemDecoration
import com.sylanix.ktx.utils.getDpToPx
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.sylanix.library.R
import com.sylanix.library.mvp.corewords.data.Words
import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SVGAParser

class YouWinContentViewV3 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Spacing of 2.5 dp between cards, converted to pixels once for this view.
     */
    private val defaultDecoration = SpaceItemDecoration(getDpToPx(2.5f))

    interface OnCollectItemClickListener {
        fun clickItem(pos: Int, words_id: Int, collect: Boolean)
        fun flipItem(pos: Int)
    }

    private var listener: OnCollectItemClickListener? = null

    fun setListener(listener: OnCollectItemClickListener) {
        this.listener = listener
    }

    fun bindRV() {
        rvCoreWords.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Guards against stacking a second copy of the decoration if bindRV runs again.
            if (itemDecorationCount == 0) {
                addItemDecoration(defaultDecoration)
            }
            adapter = mAdapter
        }
    }

    private val sVGAParser = SVGAParser.shareParser().apply {
        init(context)
    }

    private val rvCoreWords: RecyclerView

    private val mPlayWorker: PlayWorker by lazy { MediaPlayerHelper.getInstance().createAudioWorker() }

    //自定义朗读组件
    private val mAdapter = ReviewerCommonAdapter(context, R.layout.library_cell_youwin_core_words_v3, java.util.ArrayList<Words>())

    /**
     * This block comes after defaultDecoration and mAdapter in the class body, so both are already
     * set when bindRV runs; moving it above them would bind nulls.
     */
    init {
        View.inflate(
            context,
            com.sylanix.library.R.layout.library_layout_score_submit_success_v3,
            this
        )
        rvCoreWords = findViewById(com.sylanix.library.R.id.rv_core_words)
        bindRV()
    }

    fun updateCoreWordsCell(wordsList: List<Words>) {
        // An empty list returns early and leaves the current cards and visibleSet as they were.
        if (wordsList.isNullOrEmpty()) {
            return
        } else {
            mAdapter.setmDatas(wordsList)
            // Stored positions refer to the old list, so the definition state is cleared along
            // with it.
            mAdapter.visibleSet.clear()
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Called from the adapter's collect icon; it does nothing until setListener has been called.
     */
    fun clickItem(pos: Int, words_id: Int, collect: Boolean) {
        listener?.clickItem(pos, words_id, collect)
    }

    fun notifyItemCollectChanged(words_id: Int, collect: Boolean) {
        // Updates the row whose word matches words_id.
        val row = (0 until mAdapter.itemCount).firstOrNull {
            mAdapter.getItemData(it)?.wordId == words_id
        } ?: return
        // Only the first row with a matching wordId changes; the flag is stored as 1 or 0, and
        // convert picks the icon from hasCollected on rebind.
        mAdapter.getItemData(row)?.collect = if (collect) 1 else 0
        mAdapter.notifyItemChanged(row)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mPlayWorker.release()
    }

    inner class ReviewerCommonAdapter(
        context: Context,
        layoutId: Int,
        mDatas: MutableList<Words>
    ) : CommonAdapter<Words>(context, layoutId, mDatas) {

        /**
         * Positions whose definition is currently shown, read back in convert.
         */
        val visibleSet = HashSet<Int>()
        /**
         * One animator is shared by all cards, so only one flip can run at a time.
         */
        private var mFlippingAnim: ValueAnimator? = null

        override fun convert(holder: ViewHolder, item: Words, position: Int) {
            holder.setText(R.id.tvWord, item.word)
            val coverView = holder.getView<View>(R.id.ivPic)
            // Skips the picture load when the context is an Activity that is finishing or
            // destroyed.
            if (context is Activity && ((context as Activity).isDestroyed || (context as Activity).isFinishing)) {
            } else {
                Glide.with(context).load(item.picUrl)
                    .into(coverView as ImageView)
            }
            (holder.getView(R.id.iv_collect) as ImageView).setImageResource(
                if (item.hasCollected()) {
                    R.mipmap.library_icon_collect_new
                } else {
                    R.mipmap.library_icon_collect_un_new
                }
            )

            // The spacer appears only on the last card.
            holder.getView<View>(R.id.view_space).visibility =
                if (datas != null && position == datas.size - 1) View.VISIBLE else View.GONE

            holder.getView<ImageView>(R.id.iv_collect).setOnClickListener {
                // Passes the opposite of the current state, so the host receives the state the
                // user is asking for.
                clickItem(position, item.wordId, !item.hasCollected())
            }


            val transTv = holder.getView<TextView>(R.id.word_trans_tv)
            transTv.text = item.define
            // Rebinding restores the definition's visibility from visibleSet rather than from the
            // recycled view.
            transTv.visibility = if (!visibleSet.contains(position)) View.GONE else View.VISIBLE

            holder.itemView.setOnClickListener {

                // Taps that arrive during a flip are ignored, so a second flip cannot start
                // mid-turn.
                if (isFlippingAnimRunning()) {
                    return@setOnClickListener
                }
                val contentView = holder.getView<View>(R.id.fl_content)
                flipping(contentView, transTv, position)


                // Prefers the American pronunciation URL and falls back to the British one when
                // that is null.
                mPlayWorker.play(item.americanPronunciationUrl ?: item.britishPronunciationUrl)
            }
        }

        fun isFlippingAnimRunning() = mFlippingAnim?.isRunning == true

        private fun setupAnim() {
            if(null == mFlippingAnim){
                mFlippingAnim = ObjectAnimator.ofFloat(FLIPPING_START_ANGLE, FLIPPING_END_ANGLE)
                mFlippingAnim?.interpolator = AccelerateDecelerateInterpolator()
                mFlippingAnim?.duration = FLIPPING_SCALE_DURATION
            }
        }

        /**
         * The previous card's update listener is removed first so that the shared animator turns
         * only the card just tapped.
         */
        fun flipping(view: View, transTv: View, position: Int) {
            setupAnim()
            mFlippingAnim?.removeAllUpdateListeners()
            mFlippingAnim?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {

                // Makes sure the definition toggles once per flip, even though many frames pass
                // the midpoint.
                private var isRevert = false

                // Past 90 degrees the angle is shifted back by 180, so 45 stays 45, 135 becomes
                // -45 and 180 becomes 0; the card ends facing forward instead of showing its
                // mirrored back.
                private fun makeValue(value: Float): Float {
                    return if (value < FLIPPING_MIDWAY_ANGLE) {
                        value
                    } else {
                        value - 180
                    }
                }

                override fun onAnimationUpdate(animator: ValueAnimator) {

                    val value = animator.animatedValue as Float
                    view.rotationY = makeValue(value)

                    // At 90 degrees the card is edge-on, so the definition changes while it cannot
                    // be seen.
                    if (value >= FLIPPING_MIDWAY_ANGLE && !isRevert) {
                        isRevert = true

                        if(transTv.visibility == View.VISIBLE){
                            transTv.visibility = View.GONE
                        }else{
                            transTv.visibility = View.VISIBLE
                        }

                        // Keeps visibleSet in step with the new visibility so the card rebinds the
                        // same way.
                        if (transTv.visibility  == View.VISIBLE) {
                            visibleSet.add(position)
                        } else {
                            visibleSet.remove(position)
                        }
                    }

                }
            })
            mFlippingAnim?.start()
            // The listener hears about the flip as soon as it starts, not when it ends.
            listener?.flipItem(position)

        }

    }

    companion object {
        const val FLIPPING_START_ANGLE = 0f
        const val FLIPPING_MIDWAY_ANGLE = 90f
        const val FLIPPING_END_ANGLE = 180f


        /**
         * Length of one whole flip in milliseconds, from 0 to 180 degrees.
         */
        const val FLIPPING_SCALE_DURATION = 500L
    }
}

/*
 * Shows a results panel with a cover image, a read count that counts up, an optional best score, a
 * one-shot SVGA completion animation and a four-column grid of core-word cards. The host fills it
 * through the update methods, and `updateViews` runs several of them in a row. Tapping a card
 * flips it with one animator shared by the adapter, toggles that card's translation and plays its
 * pronunciation through a lazily created audio worker, which is released on detach. Collect taps
 * and flips go out through `OnCollectItemClickListener`, and `notifyItemCollectChanged` writes the
 * new collect state back into the matching row.
 */
package com.sylanix.library.view

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.animation.ObjectAnimator

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylanix.ktx.utils.SpaceItemDecoration
import com.sylanix.ktx.utils.dpToPx
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.invisible
import com.sylanix.ktx.utils.visible
import com.sylanix.lib.imageloader.ImageLoaderManager
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.sylanix.library.R
import com.sylanix.library.mvp.corewords.data.Words
import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class YouWinContentViewV2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Gap between grid cells, converted from 4 dp when the view is built; `bindRV` adds it only
     * once.
     */
    private val defaultDecoration = SpaceItemDecoration(4f.dpToPx)

    private val imgCover: ImageView
    private val tvReadCount: AppCompatTextView

    private val tvMaxScore: AppCompatTextView
    private val maxScoreGroup: Group


    private val tvCoreWordsCount: TextView
    private val coreWordsGroup: Group
    private val rvCoreWords: RecyclerView
    private val svgComplete: SVGAImageView
    private val mPlayWorker: PlayWorker by lazy {
        MediaPlayerHelper.getInstance().createAudioWorker()
    }
    private var listener: OnCollectItemClickListener? = null

    private val sVGAParser = SVGAParser.shareParser().apply {
        init(context)
    }

    /**
     * Declared before the `init` block so it is already built when `bindRV` attaches it. Flip
     * state and the set of open translations live inside the adapter, keyed by adapter position.
     */
    private val mAdapter =
        object : CommonAdapter<Words>(context, R.layout.library_cell_youwin_core_words, mutableListOf()) {
            // positions whose translation is currently shown
            val visibleSet = HashSet<Int>()

            // Binds one card, and because cells are recycled it resets the translation visibility
            // from `visibleSet` on every bind instead of keeping whatever the reused view showed.
            override fun convert(holder: ViewHolder, item: Words, position: Int) {

                holder.setText(R.id.tvWord, item.word)
                val imageView = holder.getView<ImageView>(R.id.ivPic)
                // Glide is skipped while the host Activity is finishing or destroyed, so the
                // picture stays empty in that case; any other context always loads.
                if (context is Activity) {
                    val isActivityDestroyed = (context as Activity).isDestroyed
                    val isFinish = (context as Activity).isFinishing
                    if (!(isFinish or isActivityDestroyed)) {
                        Glide.with(context)
                            .load(item.picUrl)
                            .into(imageView)
                    }
                } else {
                    Glide.with(context)
                        .load(item.picUrl)
                        .into(imageView)
                }

                // The icon only reflects `hasCollected()`. A tap does not change it; it changes
                // only after `notifyItemCollectChanged` updates the item and rebinds the row.
                holder.getView<ImageView>(R.id.iv_collect).setImageResource(
                    if (item.hasCollected()) {
                        R.mipmap.library_icon_collect
                    } else {
                        R.mipmap.library_icon_collect_un
                    }
                )
                holder.getView<ImageView>(R.id.iv_collect).setOnClickListener {
                    // Sends the requested new state, the inverse of the current one, together with
                    // the bound position and word id.
                    this@YouWinContentViewV2.clickItem(position, item.wordId, !item.hasCollected())
                }
                val transTextView = holder.getView<TextView>(R.id.word_trans_tv)
                transTextView.text = item.define
                val transTvVisibility = visibleSet.contains(position)
                transTextView.visibility = if (!transTvVisibility) View.GONE else View.VISIBLE

                holder.itemView.setOnClickListener {
                    // Only one card can flip at a time because all cards share one animator; taps
                    // during a running flip are ignored and play no sound.
                    if (isFlippingAnimRunning()) return@setOnClickListener
                    val leftView = holder.itemView
                    val rightView = transTextView
                    flipping(leftView, rightView, position)
                    // Uses the American pronunciation URL when it is non-null, otherwise the
                    // British one.
                    mPlayWorker.play(item.americanPronunciationUrl ?: item.britishPronunciationUrl)
                }
            }

            private var mFlippingAnim: ValueAnimator? = null
            fun isFlippingAnimRunning(): Boolean {
                return mFlippingAnim?.isRunning == true
            }

            // Rotates `leftView` and toggles `rightView` halfway through, recording the result in
            // `visibleSet` for `position`.
            fun flipping(leftView: View, rightView: View, position: Int) {
                setupAnim()
                // The animator is reused, so the previous card's listener is removed first;
                // otherwise the earlier card would rotate again too.
                mFlippingAnim?.removeAllUpdateListeners()
                mFlippingAnim?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                    // Per-flip flag so the translation toggles only on the first frame at or past
                    // 90 degrees.
                    var isRevert = false
                    override fun onAnimationUpdate(animation: ValueAnimator) {
                        val fraction = animation.animatedValue as Float
                        // Maps 0..180 to a turn that goes edge-on and comes back face-forward: 60
                        // stays 60, while 120 becomes -60 and 180 becomes 0, so the card ends
                        // unrotated.
                        fun makeValue(value: Float): Float {
                            return if (value < 90f) value else value - 180
                        }
                        leftView.rotationY = makeValue(fraction)
                        // toggle the translation once, when the card is edge-on
                        if (fraction >= 90f && !isRevert) {
                            isRevert = true
                            if (rightView.visibility == View.VISIBLE)
                                rightView.visibility = View.GONE
                            else
                                rightView.visibility = View.VISIBLE
                            // Keeps `visibleSet` in step with the view so a rebind of this
                            // position shows the same state.
                            if (rightView.visibility == View.VISIBLE) {
                                visibleSet.add(position)
                            } else {
                                visibleSet.remove(position)
                            }
                        }
                    }

                })

                mFlippingAnim?.start()
                // The listener is told when the flip starts, not when it finishes.
                listener?.flipItem(position)
            }

            private fun setupAnim() {
                // Created on the first flip only, then reused: 0 to 180 degrees over 500 ms with
                // ease-in-out.
                if (mFlippingAnim == null) {
                    mFlippingAnim = ObjectAnimator.ofFloat(0f, 180f)
                    mFlippingAnim?.interpolator = AccelerateDecelerateInterpolator()
                    mFlippingAnim?.duration = 500
                }
            }
        }
    /**
     * The layout must be inflated before the lookups, and `bindRV` runs last because it needs
     * `rvCoreWords`.
     */
    init {
        View.inflate(
            context,
            R.layout.library_layout_score_submit_success,
            this
        )
        imgCover = findViewById(R.id.img_cover)
        tvReadCount = findViewById(R.id.tv_tips1)
        tvMaxScore = findViewById(R.id.tv_max_score)
        maxScoreGroup = findViewById(R.id.max_score_group)
        tvCoreWordsCount = findViewById(R.id.tv_core_words_count)
        coreWordsGroup = findViewById(R.id.group_core_words)
        rvCoreWords = findViewById(R.id.rv_core_words)
        svgComplete = findViewById(R.id.svg_complete)
        bindRV()
    }

    fun setListener(listener: OnCollectItemClickListener) {
        this.listener = listener
    }

    fun bindRV() {
        rvCoreWords.layoutManager = GridLayoutManager(context, 4)

        // Guards against stacking the spacing when `bindRV` is called more than once.
        if (rvCoreWords.itemDecorationCount == 0) {
            rvCoreWords.addItemDecoration(defaultDecoration)
        }

        rvCoreWords.adapter = mAdapter
    }

    /**
     * Runs the cover, read-count, core-word-count and completion-animation updates with their
     * defaults; the read count then animates from 0 to 0.
     */
    fun updateViews() {
        updateCover("")
        updateReadCount()
        updateCoreWordsCount()
        playCompleteAnimationOnce()
    }

    fun updateCover(url: String) {
        ImageLoaderManager.getInstance().loadImage(url, imgCover)
    }

    fun updateReadCount(count: Int? = 0) {
        // A null count animates to 1, and the default 0 stays at 0.
        startScoreAnimation(tvReadCount, 0, count ?: 1)
    }

    fun updateMaxScore(score: Int = 0) {
        // INVISIBLE rather than GONE, so the group keeps its space when the score is 0 or
        // negative.
        maxScoreGroup.visibility = if (score > 0) View.VISIBLE else View.INVISIBLE
        tvMaxScore.text = resources.getString(R.string.youwin_label_max_score, score)
    }


    fun updateCoreWordsCount(count: Int? = 0) {
        tvCoreWordsCount.text =
            resources.getString(R.string.youwin_label_learn_core_word, count)
    }

    fun updateCoreWordsCell(wordsList: MutableList<Words>) {
        // An empty list hides the section but leaves the adapter's previous data in place.
        if (wordsList.isEmpty()) {
            coreWordsGroup.gone()
        } else {
            coreWordsGroup.visible()
            updateCoreWordsCount(wordsList.size)
            mAdapter.setmDatas(wordsList)
            // Open translations are tracked by position, so they are cleared when a new list
            // arrives; otherwise old open cards would show on the new words.
            mAdapter.visibleSet.clear()
            mAdapter.notifyDataSetChanged()
        }
    }

    fun clickItem(position: Int, words_id: Int, collect: Boolean) {
        listener?.clickItem(position, words_id, collect)
    }


    fun playCompleteAnimationOnce() {
        svgComplete.loops = 1
        // On a parse error nothing is shown and the view stays as it was.
        sVGAParser.decodeFromAssets("svga/score_success_complete",
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // After parsing finishes the decoded entity is shown and played once.
                    this@YouWinContentViewV2.svgComplete.visible()
                    this@YouWinContentViewV2.svgComplete.setVideoItem(videoItem)
                    this@YouWinContentViewV2.svgComplete.startAnimation()
                }

                override fun onError() {}
            })
    }

    fun notifyItemCollectChanged(words_id: Int, collect: Boolean) {
        // Updates the row whose word matches words_id.
        val row = (0 until mAdapter.itemCount).firstOrNull {
            mAdapter.getItemData(it)?.wordId == words_id
        } ?: return
        // Collect state is stored as 1 or 0, then only that row is rebound.
        mAdapter.getItemData(row)?.setCollect(if (collect) 1 else 0)
        mAdapter.notifyItemChanged(row)
    }

    private fun startScoreAnimation(textView: TextView, startScore: Int, endScore: Int) {
        // Counts from `startScore` to `endScore` in 200 ms, slowing toward the end, and formats
        // each frame into the read-count string; for example, 0 to 12 passes through intermediate
        // values and ends on 12.
        val valueAnimator = ValueAnimator.ofInt(startScore, endScore)
        valueAnimator.repeatCount = 0
        valueAnimator.interpolator = DecelerateInterpolator()
        valueAnimator.duration = 200
        valueAnimator.addUpdateListener { animation ->
            val animationValue = animation.animatedValue as Int
            tvReadCount.text = resources.getString(R.string.youwin_label_read_count, animationValue.toString())
        }
        valueAnimator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the pronunciation player together with the view.
        mPlayWorker.release()
    }

    /**
     * `clickItem` receives the state the user asked for, and `flipItem` receives the position of a
     * card as its flip starts.
     */
    interface OnCollectItemClickListener {
        fun clickItem(position: Int, words_id: Int, collect: Boolean)
        fun flipItem(position: Int)
    }
}

/*
 * Animates a pet character on a home button by choosing an SVGA asset from a FeedHomeInfo and
 * playing it in an SVGAImageView that serves as the button's content. setTotoFeedHomeInfo stores
 * the info and calls refreshTotoStatusView. That method turns the info into a key, the key into an
 * asset path, and decodes the asset without blocking. A successful decode replaces the drawable
 * and starts playback, while a failed one changes nothing.
 */
package com.garrora.studyflow.home202411

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.garrora.studyflow.R
import com.garrora.studyflow.entity.FeedHomeInfo

class CustomHomeTotoBtnView : CustomHomeBtnBaseView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * Keys into totoSvgaRes; for forms other than TOTO_FORM_HATCH_ED, info.toto_form itself is
     * looked up as the key.
     */
    private val TOTO_RES_TO_HATCH = 1
    private val TOTO_RES_HATCH_ING = 2
    private val TOTO_RES_CRY = 3
    private val TOTO_RES_HUNGER = 4
    private val TOTO_RES_BORING = 5
    private val TOTO_RES_HAPPY = 6

    private val totoSvgaRes: HashMap<Int, String> = hashMapOf(
        TOTO_RES_TO_HATCH to "svga/feedplan/toto_form_egg.svga",
        TOTO_RES_HATCH_ING to "svga/feedplan/toto_form_egg_ing.svga",
        TOTO_RES_CRY to "svga/feedplan/toto_cry.svga",
        TOTO_RES_HUNGER to "svga/feedplan/punch_v2_toto_hungry.svga",
        TOTO_RES_BORING to "svga/feedplan/punch_v2_toto_boring.svga",
        TOTO_RES_HAPPY to "svga/feedplan/punch_v2_toto_happy.svga")

    /**
     * Lazy, so it is built on first use by addContentView or by a decode callback.
     */
    private val svgaImageView: SVGAImageView by lazy {
        SVGAImageView(context).apply {
            context.resources.getDimensionPixelOffset(R.dimen.dp_2).apply {
                setPadding(this, this, this, this)
            }
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.CENTER
                rightMargin = context.resources.getDimensionPixelOffset(R.dimen.dp_2)
                bottomMargin = context.resources.getDimensionPixelOffset(R.dimen.dp_3)
            }
        }
    }
    private val svgaParser: SVGAParser by lazy { SVGAParser(this.context) }

    /**
     * Null until setTotoFeedHomeInfo runs; getTotoSvgaRes then uses the happy key.
     */
    private var feedInfo: FeedHomeInfo? = null

    /**
     * Runs a default-constructed FeedHomeInfo through the normal path; the asset shown depends on
     * that object's default fields.
     */
    fun setTestData() {
        setTotoFeedHomeInfo(FeedHomeInfo())
    }

    fun setTotoFeedHomeInfo(info: FeedHomeInfo) {
        feedInfo = info
        refreshTotoStatusView()
    }

    private fun getSvgaRes(index: Int): String {
        // A key with no entry, such as a form value outside 1 to 6, falls back to the idle
        // animation.
        return totoSvgaRes[index] ?: "svga/feedplan/toto_idle.svga"
    }

    private fun getTotoSvgaRes(): String {
        // Form TOTO_FORM_HATCH_ED picks a mood from the feed and play rates; other forms map directly
        val totoSvga = feedInfo?.let { info ->
            if (info.toto_form == FeedHomeInfo.TOTO_FORM_HATCH_ED) {
                // Checks run in order, so a zero feed rate means crying whatever the play rate. A
                // feed rate of 30 gives hunger, feed 80 with play 20 gives boredom, and feed 80
                // with play 60 gives happy.
                when {
                    info.realFeedRate == 0 -> TOTO_RES_CRY
                    info.realFeedRate < 50 -> TOTO_RES_HUNGER
                    info.realPlayRate < 40 -> TOTO_RES_BORING
                    else -> TOTO_RES_HAPPY
                }
            } else {
                info.toto_form
            }
        } ?: TOTO_RES_HAPPY
        return getSvgaRes(totoSvga)
    }

    private fun refreshTotoStatusView() {
        val totoSvgaRes = getTotoSvgaRes()
        // Decoding runs through a callback; if the info changes again before a decode finishes,
        // whichever callback completes last sets the drawable.
        svgaParser.decodeFromAssets(totoSvgaRes, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgaImageView.setImageDrawable(SVGADrawable(videoItem))
                svgaImageView.startAnimation()
            }
            // Errors are ignored, so any earlier animation keeps showing.
            override fun onError() {}
        })
    }

    override fun initView() {
        super.initView()
    }

    override fun addContentView(): View {
        return svgaImageView
    }
}

/*
 * Plays an asset animation that reflects the state held in a FeedHomeInfo. setTotoFeedHomeInfo
 * stores the info and refreshes at once. The refresh picks an asset path, shows the check text
 * only for the hatched form, then decodes the asset with a shared parser and plays it when
 * decoding completes. For the hatched form the choice comes from the feed and play rates. Any
 * other form value is used directly as a key into the asset map, and keys with no entry fall back
 * to the idle asset.
 */
package com.garrora.studyflow.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.garrora.studyflow.databinding.FlowActivityMainPageTotoStateBinding
import com.garrora.studyflow.entity.FeedHomeInfo

/**
 * Description : 首页顶部打卡栏，可切换状态
 */
class MainPageClockStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Keys into totoSvgaRes; toto_form values other than the hatched form are looked up against
     * these same numbers unchanged.
     */
    private val TOTO_RES_TO_HATCH = 1
    private val TOTO_RES_HATCH_ING = 2
    private val TOTO_RES_CRY = 3
    private val TOTO_RES_HUNGER = 4
    private val TOTO_RES_BORING = 5
    private val TOTO_RES_HAPPY = 6

    private val totoSvgaRes = hashMapOf<Int, String>(
        TOTO_RES_TO_HATCH to "svga/feedplan/toto_form_egg.svga",//待孵化
        TOTO_RES_HATCH_ING to "svga/feedplan/toto_form_egg_ing.svga",//已孵化未跟班
        TOTO_RES_CRY to "svga/feedplan/toto_cry.svga",//没吃饭没做题
        TOTO_RES_HUNGER to "svga/feedplan/punch_v2_toto_hungry.svga",//没做题
        TOTO_RES_BORING to "svga/feedplan/punch_v2_toto_boring.svga",//吃饭没做题
        TOTO_RES_HAPPY to "svga/feedplan/punch_v2_toto_happy.svga"//吃饭和做题都达标
    )

    private val binding: com.garrora.studyflow.databinding.FlowActivityMainPageTotoStateBinding by lazy {
        FlowActivityMainPageTotoStateBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    private var feedInfo: FeedHomeInfo? = null

    /**
     * Created on the first refresh and reused for every later decode.
     */
    private val svgaParser by lazy { SVGAParser(context) }

    fun setTestData() {
        // The animation shown depends on whatever defaults FeedHomeInfo() has.
        setTotoFeedHomeInfo(FeedHomeInfo())
    }

    fun setTotoFeedHomeInfo(info: FeedHomeInfo) {
        this.feedInfo = info
        refreshTotoStatusView()
    }

    /**
     * Any key without an entry, such as a form value of 7, gives the idle asset.
     */
    private fun getSvgaRes(index: Int) =
        totoSvgaRes[index] ?: "svga/feedplan/toto_idle.svga"

    /**
     * With no info, the happy animation is used. For form TOTO_FORM_HATCH_ED, rates are checked in order. Feed 0
     * gives cry regardless of play. Feed 60 with play 30 gives boring. Feed 60 with play 40 gives
     * happy.
     */
    private fun getTotoSvgaRes() =
        getSvgaRes(
            feedInfo?.let {
                if (it.toto_form == FeedHomeInfo.TOTO_FORM_HATCH_ED) {
                    when {
                        it.realFeedRate == 0 -> TOTO_RES_CRY
                        it.realFeedRate < 50 -> TOTO_RES_HUNGER
                        // This check is reached only when the feed rate is at least 50, so a feed
                        // rate of 49 with a play rate of 100 still gives hunger.
                        it.realPlayRate < 40 -> TOTO_RES_BORING
                        else -> TOTO_RES_HAPPY
                    }
                } else {
                    // The form value itself becomes the map key.
                    it.toto_form
                }
            } ?: TOTO_RES_HAPPY
        )


    private fun refreshTotoStatusView() {
        // Null info gives the happy animation but hides the check text, since the form check fails
        // on null.
        val svgaRes = getTotoSvgaRes()
        //待孵化没有蛋碎
        binding.mainCheckText.visibility = if (feedInfo?.toto_form == FeedHomeInfo.TOTO_FORM_HATCH_ED) View.VISIBLE else View.GONE
        // Decoding runs asynchronously, and each completion replaces the drawable and restarts
        // playback, so after quick refreshes the last decode to finish wins.
        svgaParser.decodeFromAssets(svgaRes, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: com.opensource.svgaplayer.SVGAVideoEntity) {
                binding.newTotoStateView.setImageDrawable(SVGADrawable(videoItem))
                binding.newTotoStateView.startAnimation()

            }

            override fun onError() {
            }
        })
    }
}

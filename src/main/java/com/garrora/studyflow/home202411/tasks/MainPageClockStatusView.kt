/*
 * View that shows the feed plan pet as an SVGA animation chosen from a FeedHomeInfo.
 * setTotoFeedHomeInfo stores the info and refreshes the view: the pet state is mapped to an asset
 * path, the asset is decoded asynchronously, and on success the drawable is set and started. The
 * check text is shown only for the hatched form.
 */
package com.garrora.studyflow.home202411.tasks

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.garrora.studyflow.databinding.FlowActivityMainPageTotoStateBinding
import com.garrora.studyflow.entity.FeedHomeInfo

/**
 * 饲养计划宠物状态 view
 * */
class MainPageClockStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {


    /**
     * These are the state codes used as keys in totoSvgaRes. Outside the hatched form, the raw
     * toto_form value is looked up in that map directly.
     */
    private val TOTO_RES_TO_HATCH = 1   //蛋
    private val TOTO_RES_HATCH_ING = 2// 孵化
    private val TOTO_RES_CRY = 3      //哭哭
    private val TOTO_RES_HUNGER = 4   //饿了
    private val TOTO_RES_BORING = 5   // 无聊
    private val TOTO_RES_HAPPY = 6    //开心


    private val totoSvgaRes = HashMap<Int, String>().apply {
        put(TOTO_RES_TO_HATCH, "svga/feedplan/toto_form_egg.svga")
        put(TOTO_RES_HATCH_ING, "svga/feedplan/toto_form_egg_ing.svga")
        put(TOTO_RES_CRY, "svga/feedplan/toto_cry.svga")
        put(TOTO_RES_HUNGER, "svga/feedplan/punch_v2_toto_hungry.svga")
        put(TOTO_RES_BORING, "svga/feedplan/punch_v2_toto_boring.svga")
        put(TOTO_RES_HAPPY, "svga/feedplan/punch_v2_toto_happy.svga")
    }

    /**
     * The binding is inflated lazily and attached to this view on first access, which happens in
     * refreshTotoStatusView.
     */
    private val binding: FlowActivityMainPageTotoStateBinding by lazy {
        FlowActivityMainPageTotoStateBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }
    private val svgaParser: SVGAParser by lazy {
        SVGAParser(context)
    }

    private var feedInfo: FeedHomeInfo? = null

    fun setTestData(){
        setTotoFeedHomeInfo(FeedHomeInfo())
    }

    fun setTotoFeedHomeInfo(info: FeedHomeInfo) {
        feedInfo = info
        refreshTotoStatusView()
    }

    /**
     * Any code without an entry in the map, such as a toto_form value outside 1 to 6, falls back
     * to the idle animation.
     */
    private fun getSvgaRes(index: Int): String {
        val path = totoSvgaRes[index]
        if (path == null)
            return "svga/feedplan/toto_idle.svga"
        return path
    }

    private fun getTotoSvgaRes(): String {
        // With no info set, the happy animation is used.
        var index: Int = TOTO_RES_HAPPY
        feedInfo?.let { info ->
            index = if (info.toto_form == FeedHomeInfo.TOTO_FORM_HATCH_ED) {
                //先判断是否是成长期， 再根据成长期的事件来判断
                when {
                    // The checks run in order. For example, realFeedRate 30 with realPlayRate 10
                    // gives hunger, not boredom, because boredom is only reached when the feed
                    // rate is 50 or more.
                    info.realFeedRate == 0 -> {
                        //没有打卡 toto 哭泣
                        TOTO_RES_CRY
                    }

                    info.realFeedRate < 50 -> {
                        //未完全饱和 饥饿
                        TOTO_RES_HUNGER
                    }

                    info.realPlayRate < 40 -> {
                        //体力未完全饱和   无聊
                        TOTO_RES_BORING
                    }

                    else -> {
                        //正常播放 开心
                        TOTO_RES_HAPPY
                    }
                }
            } else {
                info.toto_form
            }

        }
        return getSvgaRes(index)
    }

    private fun refreshTotoStatusView() {
        val curSvgaRes = getTotoSvgaRes()
        binding.mainCheckText.isVisible = feedInfo?.toto_form == FeedHomeInfo.TOTO_FORM_HATCH_ED
        svgaParser.decodeFromAssets(
            curSvgaRes,
            object : SVGAParser.ParseCompletion {
                // Decode failures are ignored, so the image view keeps whatever drawable it
                // already had.
                override fun onError() {
                }

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    binding.newTotoStateView.setImageDrawable(
                        SVGADrawable(videoItem)
                    )
                    binding.newTotoStateView.startAnimation()
                }
            })
    }
}

/*
 * Plays a ranking reveal for one RankWork: a number counts down from just above the maximum rank
 * to the current rank, then the whole card shrinks slightly and fades out. startAnim decides
 * whether to play at all, stores the rank values, data and callbacks in fields, binds the card and
 * starts the count-down animator. The update listeners, set up once in initView, read those fields
 * on every frame. When the count-down reaches the current rank it starts the fade animator, whose
 * last frame hides the view and reports true.
 */
package com.sylanix.library.new_version.sharev2.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.sylanix.lib.imageloader.ImageLoaderManager
import com.sylanix.library.R
import com.sylanix.library.databinding.ViewStudyResultOnTheListBinding
import com.sylanix.library.new_version.sharev2.data.resp.RankWork
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * 分享流程中展示上榜排名动画的 View。
 */
class StudyResultOnTheListView @JvmOverloads constructor(
    context :Context,
    attrs : AttributeSet?=null,
    defStyleAttr:Int=0
) :FrameLayout(context,attrs,defStyleAttr) {

    /**
     * Inflated with this as parent but not attached, so the root gets FrameLayout layout params
     * from its XML attributes; init then adds it by hand.
     */
    private val binding by lazy { ViewStudyResultOnTheListBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_study_result_on_the_list,this,false)) }

    /**
     * Count-down animator; startAnim replaces this initial range with maxRankNum+1 down to
     * currentRankNum.
     */
    private val rankNumAnim:ValueAnimator by lazy { ValueAnimator.ofInt(101,1) }
    /**
     * Drives both scale and alpha of the card from 1 to 0.
     */
    private val rankScaleAnim:ValueAnimator by lazy { ValueAnimator.ofFloat(1.0f,0.0f) }

    private var rankData:RankWork?=null

    private var animComplete :(Boolean)->Unit = {}
    private var onStart :()->Unit = {}

    private var maxRankNum = 100
    /**
     * Target of the running count-down; it is set back to -1 once reached, so the fade is
     * scheduled only once.
     */
    private var currentRankNum = -1

    init {
        gone()
        (binding.root.layoutParams as? LayoutParams)?.gravity = Gravity.CENTER
        this.addView(binding.root)
        initView()
    }

    fun startAnim(
        maxRankNum :Int,
        dataSize : Int,
        currentRankNum: Int,
        rankData:RankWork,
        onStart : ()->Unit,
        onComplete :(Boolean)->Unit){

        // Lists of five or fewer items skip the animation: onStart runs at once and
        // onComplete(false) follows 100 ms later.
        if ( dataSize <=5){
            onStart()
            postDelayed({onComplete(   false)},100)
            return
        }

        // Also skipped when the rank is within two places of the list end, e.g. dataSize 8 and
        // currentRankNum 6 gives 2 < 3; with dataSize 20 and rank 7 the animation plays.
        if ((dataSize - currentRankNum) <3  ){
            onStart()
            postDelayed({  onComplete(false)  },100)
            return

        }
        visible()
        binding.root.alpha =1.0f

        this.maxRankNum =maxRankNum
        this.currentRankNum= currentRankNum
        // rankData must be stored before initData runs, because initData dereferences it with !!.
        this.rankData = rankData
        initData(binding)
        animComplete = onComplete
        this.onStart = onStart
        binding.ivRankImg.gone()
        // Resets what a previous fade left behind, which ends at alpha 0 and scale about 0.865.
        binding.root.scaleX =1.0f
        binding.root.scaleY =1.0f
        // With maxRankNum 100 and currentRankNum 7, the text runs from 101 down to 7 over 800 ms,
        // after a 150 ms delay.
        rankNumAnim.setIntValues(maxRankNum+1,currentRankNum)
        rankNumAnim.startDelay =150
        rankNumAnim.start()
    }

    /**
     * 展示排名的动画.
     */
    private fun showAnimSvgaItem(flSvgaContainer: FrameLayout ) {
        flSvgaContainer.visible()
        // Clears any earlier player, so repeated startAnim calls don't stack SVGA views.
        flSvgaContainer.removeAllViews()
        SVGAImageView( flSvgaContainer.context ).also {
            it.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT

            )
            it.loops = 1
            it.scaleType = ImageView.ScaleType.FIT_START
            it.clearsAfterDetached = true
            it.isFocusable = true
            it.requestFocus()
            flSvgaContainer.addView(it)
        }.also { likeSvga ->
            val parser = SVGAParser.shareParser()
            parser.init(flSvgaContainer.context)
            // The parsed asset plays once (loops = 1); on a parse error the player is left without
            // a drawable.
            parser.decodeFromAssets("svga/sharev2/svga_bg_scan_out.svga",object:SVGAParser.ParseCompletion{
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    val drawable = SVGADrawable(videoItem)
                    likeSvga.setImageDrawable(drawable)
                    likeSvga.startAnimation()
                }

                override fun onError() {
                }

            })

        }
    }

    private fun initView(){
        rankNumAnim.duration = 800
        rankNumAnim.addListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {
                onStart()
            }

        })
        rankNumAnim.addUpdateListener {
            val newValue =   it.animatedValue as Int
            // The first value, maxRankNum+1, is shown as "100+" when the maximum is 100 and as
            // "50+" for any other maximum.
            binding.tvRankingNum.text = if (newValue == maxRankNum +1){
                if (maxRankNum ==100) "100+" else "50+"
            }  else "$newValue"
            // The medal image is visible only for values 1 and 2 and hidden for all others.
            if (newValue < 3) binding.ivRankImg.visible() else binding.ivRankImg.gone()
            when(newValue){
                1-> binding.ivRankImg.setBackgroundResource(R.mipmap.flow_icon_rank1_v1)
                2 ->binding.ivRankImg.setBackgroundResource(R.mipmap.flow_icon_rank2_v1)
                3-> binding.ivRankImg.setBackgroundResource(R.mipmap.flow_icon_rank3_v1)
                else ->binding.ivRankImg.setBackgroundColor(Color.TRANSPARENT)
            }
            // Reaching the target rank schedules the fade 100 ms later.
            if (newValue ==this.currentRankNum){
                postDelayed({rankScaleAnim.start()},100)
                this.currentRankNum = -1
            }
        }

        rankScaleAnim.duration = 400
        rankScaleAnim.addUpdateListener {
            val newValue = it.animatedValue as Float
            // Scale follows the value only while it is above 0.865, so the card shrinks to about
            // 0.865 and then only fades.
            if (newValue >0.865f){
                binding.root.scaleX = newValue
                binding.root.scaleY = newValue
            }
            binding.root.alpha = newValue
            // The final frame hides the view and reports true, while the skipped paths in
            // startAnim report false.
            if (newValue == 0f){
                gone()
                animComplete(true)
            }
        }
    }

    private fun initData(bind: ViewStudyResultOnTheListBinding) {
        val data = rankData!!
        // A null name shows as empty text.
        bind.tvName.text = data.name ?:""
        ImageLoaderManager.getInstance().loadImage(data.head_img,bind.ivHead)
        bind.tvHotNum.text = data.hot_num.toString()
        showAnimSvgaItem(bind.flSvgaContainer)
    }

    override fun onDetachedFromWindow() {
        rankNumAnim.cancel()
        rankScaleAnim.cancel()
        // The update listeners are removed along with the cancel, so no later frame writes to the
        // views.
        rankNumAnim.removeAllUpdateListeners()
        rankScaleAnim.removeAllUpdateListeners()
        super.onDetachedFromWindow()
    }

}

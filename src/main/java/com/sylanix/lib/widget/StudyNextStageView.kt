/*
 * Shows a next-stage button as SVGA animations driven by setVisibility. VISIBLE plays a one-shot
 * enter animation, with a sound unless the stored silent flag is set, and any other value hides
 * both animation views. When the enter animation finishes, the callback switches the same view to
 * a looping idle animation. Until the button has been tapped once, it also shows a looping guide
 * animation. Taps on the animation view store that flag and then go to the listener given to
 * setOnClickListener.
 */
package com.sylanix.lib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylanix.lib.uikit.R
import com.sylanix.lib.uikit.databinding.StudyNextStageViewBinding
import com.sylanix.lib_common.data.SPHelper
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.lib_common.utils.SoundPoolManager
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class StudyNextStageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {


    private lateinit var mBindView: StudyNextStageViewBinding
    private var listerner: OnClickListener? = null
    /**
     * True from showNextStage until the enter animation finishes, so onFinished starts the idle
     * loop and the guide only once per showing.
     */
    private var isEnter = true
    /**
     * Stops repeated VISIBLE calls from restarting the enter animation and sound; dismissNextStage
     * clears it.
     */
    private var isShowing = false
    /**
     * Once a tap stores this as true, showGuide no longer reveals the guide.
     */
    private val saveKey = "next_stage_guide_is_showed"
    /**
     * Read on first use only, so a later change to the stored value is not seen by this instance.
     */
    private val isSilent by lazy<Boolean> { SPHelper.get(AppContext.get(), "slient", false) as Boolean }

    init {
        initView()
    }


    private fun initView() {
        // Initializes the shared parser with this context before playAnimation decodes any asset
        // through it.
        SVGAParser.shareParser().init(context)
        mBindView = StudyNextStageViewBinding.inflate(LayoutInflater.from(context), this, true)
        mBindView.nextTaskSvga.loops = 1
        mBindView.nextTaskSvga.setOnClickListener {
            SPHelper.put(context, saveKey, true);
            listerner?.onClick(this)
        }
        mBindView.nextTaskSvga.callback = object : SVGACallback {
            override fun onFinished() {
                // Clearing isEnter here keeps any later finish callback from restarting the idle
                // animation and the guide.
                if (isEnter) {
                    isEnter = false
                    mBindView.nextTaskSvga.loops = 0
                    playAnimation(mBindView.nextTaskSvga, "svga/lib_uikit_next_idel.svga")
                    showGuide()

                }
            }


            override fun onPause() {}
            override fun onRepeat() {}
            override fun onStep(frame: Int, percentage: Double) {}
        }
    }

    private fun showGuide() {
        if (!(SPHelper.get(context, saveKey, false) as Boolean)) {
            mBindView.svgaNextGuide.visibility = View.VISIBLE
            mBindView.svgaNextGuide.loops = 0
            playAnimation(mBindView.svgaNextGuide, "svga/lib_uikit_next_guide.svga")
        }
    }


    fun setNextStageName(name: String?) {
    }

    private fun showNextStage() {
        if (isShowing) {
            return
        }
        isShowing = true
        isEnter = true
        if (!isSilent) {
            SoundPoolManager.getInstance()
                .playLoadedRes(
                    R.raw.uikit_next_stage_view_show_audio,
                    false
                )
        }

        mBindView.nextTaskSvga.loops = 1
        // The guide is hidden at each showing and comes back only after the enter animation ends.
        mBindView.svgaNextGuide.visibility = View.GONE
        mBindView.nextTaskSvga.visibility = View.VISIBLE
        playAnimation(mBindView.nextTaskSvga, "svga/lib_uikit_next_enter.svga")

    }

    private fun dismissNextStage() {
        isShowing = false
        mBindView.nextTaskSvga.visibility = View.GONE
        mBindView.svgaNextGuide.visibility = View.GONE
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Any value other than VISIBLE, such as INVISIBLE or GONE, dismisses.
        if (visibility == View.VISIBLE) {
            showNextStage()
        } else {
            dismissNextStage()
        }
    }

    /**
     * Not passed to super, so only taps on nextTaskSvga reach the listener, not taps elsewhere on
     * this view; a click made in code (a guide's pointer, a skip) goes through nextTaskSvga.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        listerner = l
    }

    override fun performClick(): Boolean = mBindView.nextTaskSvga.performClick()

    private fun playAnimation(view: SVGAImageView, filePath: String) {
        SVGAParser.shareParser()
            .decodeFromAssets(filePath, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    view.setVideoItem(videoItem)
                    view.startAnimation()
                }

                // A failed decode is only logged, and the view keeps whatever it showed before.
                override fun onError() {
                    LogUtil.d("解析动画失败,path:$filePath")
                }
            })
    }


}

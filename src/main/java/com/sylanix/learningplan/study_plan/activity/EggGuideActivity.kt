/*
 * Shows a guide page that gives the user a pet egg. initView reads the intent extras, chooses
 * between the back and skip buttons, sets the coloured caption, flies the egg in, starts the
 * narration and sends a page-view event. Narration plays on mAudioPlayer and short effect sounds
 * on a separate shortSoundPlayer; both are stopped and released in onDestroy. Tapping the egg
 * shakes it for two seconds, while the skip, read and back buttons leave the page and each sends a
 * click event.
 */
package com.sylanix.learningplan.study_plan.activity

import android.animation.ValueAnimator
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.LinearInterpolator
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.NoneViewModel
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.learningplan.R
import com.sylanix.learningplan.databinding.LpEggGuideActivityBinding
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.alibaba.android.arouter.launcher.ARouter
import me.jessyan.autosize.internal.CustomAdapt

/**
 * 蛋引导页
 */
class EggGuideActivity : UIBaseVBActivity<LpEggGuideActivityBinding, NoneViewModel>(), CustomAdapt {

    /**
     * Read from the "showBackBtn" extra: when true the back button is shown and the skip button
     * hidden, otherwise the reverse.
     */
    private var showBackBtn = false
    /**
     * Falls back to "aa" when the intent has no "dictName"; only the skip path forwards it to the
     * main page.
     */
    private var dictName = "aa"

    /**
     * Plays the guide narration; created on first access.
     */
    val mAudioPlayer: PlayWorker by lazy {
        MediaPlayerHelper.getInstance().createAudioWorker()
    }
    /**
     * Plays the fly-in and shake effect sounds.
     */
    val shortSoundPlayer: PlayWorker by lazy {
        MediaPlayerHelper.getInstance().createAudioWorker()
    }

    override fun getLayoutConfig() = LayoutConfig(R.layout.lp_egg_guide_activity, 2, false)

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        showBackBtn = intent.getBooleanExtra("showBackBtn", false)
        dictName = intent.getStringExtra("dictName") ?: "aa"
        binding.backBtn.visibility = if (showBackBtn) View.VISIBLE else View.GONE
        binding.skipBtn.visibility = if (showBackBtn) View.GONE else View.VISIBLE
        binding.bottomTextTv.text = buildBottomText()
        startAnimation()
        setOnclickListener()
        playGuideMusic()
        onGuideShowPoint()
    }

    private fun playGuideMusic() {
        val uriStr = Uri.parse("android.resource://" + packageName + "/" + R.raw.lp_egg_guide_sd)
        mAudioPlayer.play(uriStr.toString())
        // When the narration ends, the panda animation jumps straight to its end (100%).
        mAudioPlayer.setOnMediaCompleteListener {
            binding.pandaSvgaView.stepToPercentage(100.0, false)
        }
    }

    private fun playShortMusic(resourceId: Int) {
        val uriStr = Uri.parse("android.resource://" + packageName + "/" + resourceId)
        shortSoundPlayer.play(uriStr.toString())
    }

    private fun setOnclickListener() {
        binding.pandaEggSvga.onceClick {
            //显示摇晃动画
            showEggShake()
        }
        binding.skipBtn.onceClick {
            // finish() in toHomePage only schedules the close, so the click event below is still
            // sent.
            toHomePage()
            onGuideClickPoint(btnName = "跳过")
        }
        binding.goStudyTv.onceClick {
            toBookStudy()
            onGuideClickPoint(btnName = "去阅读")
        }
        binding.backBtn.onceClick {
            finish()
            onGuideClickPoint(btnName = "返回")
        }
    }

    /**
     * The still egg and the shaking egg are swapped rather than one view being animated; while the
     * still egg is GONE it cannot be tapped, so a new shake cannot start until the 2000 ms restore
     * runs.
     */
    private fun showEggShake() {
        binding.pandaEggSvga.visibility = View.GONE
        binding.pandaEggShakeSvga.visibility = View.VISIBLE

        binding.pandaEggSvga.postDelayed({
            binding.pandaEggSvga.visibility = View.VISIBLE
            binding.pandaEggShakeSvga.visibility = View.GONE
        }, 2000L)

        playShortMusic(R.raw.lp_guide_egg_shake)
    }

    private fun toBookStudy() {
        // Opens the main page with the book-study flag set; unlike the skip path, dictName is not
        // passed.
        ARouter.getInstance().build("/study/main_page")
            .withBoolean(
                "egg_guide_to_book_study",
                true
            ).navigation(this)
        finish()
    }

    private fun toHomePage() {
        // The skip path carries dictName to the same route.
        ARouter.getInstance().build("/study/main_page")
            .withString("dictName", dictName)
            .navigation(this)
        finish()
    }

    /**
     * The system back key does nothing here, so the page is left through its back, skip or read
     * buttons.
     */
    override fun onBackPressed() {}

    /**
     * Builds the two-line caption: text in #666485 with the egg phrase in #F8AA16, a line break,
     * then a second line in #666485.
     */
    private fun buildBottomText(): CharSequence {
        val pendingBuilder = SpannableStringBuilder()
        pendingBuilder.append(buildTxtSpan("我是Dr Panda 熊猫博士，这里有一颗", Color.parseColor("#666485")))
        pendingBuilder.append(buildTxtSpan("金色的宠物蛋", Color.parseColor("#F8AA16")))
        pendingBuilder.append(buildTxtSpan("送你，", Color.parseColor("#666485")))
        pendingBuilder.append("\n")
        pendingBuilder.append(buildTxtSpan("快去阅读精彩的绘本故事，将蛋孵出来吧！",Color.parseColor("#666485")))
        return pendingBuilder
    }

    private fun buildTxtSpan(inputTxt: String, color: Int): SpannableString {
        val spanStr = SpannableString(inputTxt)
        val foregroundSpan = ForegroundColorSpan(color)
        // The span covers the whole string, 0 to length; EXCLUSIVE_EXCLUSIVE keeps text appended
        // next to it from picking up this colour.
        spanStr.setSpan(foregroundSpan, 0, spanStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanStr
    }

    private fun startAnimation() {
        val xDis     = resources.getDimension(com.sylanix.businesslib.R.dimen.dp_400)
        val yDis     = xDis / 2
        // Drives the egg's fly-in from 0 to 1 over 1000 ms at constant speed.
        val anim = ValueAnimator.ofFloat(0f, 1f)
        anim.duration = 1000L
        anim.addUpdateListener {
            val curValue = it.animatedValue as Float
            // At value 0 the egg sits xDis left and xDis/2 up at scale 0 and alpha 0; at 0.5 it is
            // at -xDis/2 and -xDis/4, half size and half opaque; at 1 it rests at its layout
            // position, fully visible.
            binding.pandaEggSvga.translationX = -xDis*(1-curValue)
            binding.pandaEggSvga.translationY = -yDis*(1-curValue)
            binding.pandaEggSvga.scaleX = curValue
            binding.pandaEggSvga.scaleY = curValue
            binding.pandaEggSvga.alpha = curValue
        }
        anim.interpolator = LinearInterpolator()
        anim.start()
        // The fly-in sound starts together with the animation.
        playShortMusic(R.raw.lp_egg_xiu_xiu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each player is stopped before it is released.
        mAudioPlayer.stop()
        mAudioPlayer.release()
        shortSoundPlayer.stop()
        shortSoundPlayer.release()
    }

    /**
     * 打点
     */
    private fun onGuideShowPoint() {
        val eventName = "newUserGuideEggGuidePageVeiw"
        StatisticsHelper.getHelper().customEventTrack(eventName,"", null)
    }

    /**
     * Sends one click event whose button_name property is the label given by the button handler.
     */
    private fun onGuideClickPoint(btnName: String) {
        val eventName = "newUserGuideEggGuideButtonClick"
        val properties = hashMapOf(
            "button_name" to btnName
        )
        StatisticsHelper.getHelper().customEventTrack(eventName,"", properties)
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    /**
     * With isBaseOnWidth true, AutoSize scales this page so that the screen width counts as 812
     * dp.
     */
    override fun getSizeInDp(): Float {
        return 812f
    }
}

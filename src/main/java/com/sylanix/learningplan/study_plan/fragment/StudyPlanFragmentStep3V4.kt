/*
 * Shows the third step of a study-plan flow: once the shared view model delivers a read plan, it
 * fills two text blocks with the target level and the agreed reading schedule, then plays a timed
 * chain of check-mark, line and slide-in animations before fading in a pulsing next button. The
 * view model comes from the hosting activity, so its state is shared beyond this fragment. The
 * fragment registers for back clicks in onViewCreated and unregisters in onDestroy. The next
 * button acts only when its alpha is exactly 1, which the fade-in's end listener sets. Analytics
 * events are sent on show, next and back.
 */
package com.sylanix.learningplan.study_plan.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.ktx.base.BaseVBFragment
import com.sylanix.ktx.helper.SpannableHelper
import com.sylanix.learningplan.R
import com.sylanix.learningplan.databinding.LpStudyPlanFragmentStep3V4Binding
import com.sylanix.learningplan.study_plan.bean.ReadPlanResp
import com.sylanix.learningplan.study_plan.vm.StudyPlanV2Vm

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StudyPlanFragmentStep3V4 : BaseVBFragment<LpStudyPlanFragmentStep3V4Binding>(), StudyPlanV2Vm.OnBackClickListener {

    override fun getContentLayoutId(): Int {
        return R.layout.lp_study_plan_fragment_step3_v4
    }

    /**
     * Scoped to the host activity, so any fragment of that activity asking for StudyPlanV2Vm gets
     * this same instance; lazy, so it is resolved on first use rather than at construction.
     */
    val vm by lazy {
        ViewModelProvider(activity as AppCompatActivity).get(StudyPlanV2Vm::class.java)
    }

    /**
     * Each animator runs from 0 to 1; initAnimation maps that fraction onto view properties and
     * startAnimation decides when each one runs.
     */
    private val checkIv1Animation = ValueAnimator.ofFloat(0f, 1f)
    private val checkIv2Animation = ValueAnimator.ofFloat(0f, 1f)
    private val lineAnimation = ValueAnimator.ofFloat(0f, 1f)
    private val targetAnimation = ValueAnimator.ofFloat(0f, 1f)
    private val readDetailAnimation = ValueAnimator.ofFloat(0f, 1f)
    /**
     * Its end listener forces the button alpha to exactly 1, the value the click handler checks
     * before moving on.
     */
    val nextBtnAlphaAnimation = ValueAnimator.ofFloat(0f, 1f)


    /**
     * Keeps the guide audio to the first onResume only, so returning to this screen does not
     * replay it.
     */
    private var firstIn = true


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setClickListener()
        // Animators get their durations, interpolators and listeners here, before observeData, so
        // any plan data that triggers startAnimation finds them ready.
        initAnimation()
        observeData()
        pointShow()
        vm.registerBackClick(this)
        // The result is not returned here; it arrives through readPlanData, observed above.
        vm.getReadPlan(true)
    }

    override fun onResume() {
        if (firstIn) {
            firstIn = false
            // Launched in lifecycleScope, so the 200 ms wait is cancelled if the fragment is
            // destroyed before it ends.
            lifecycleScope.launch {
                delay(200)
                vm.playAssetAudio(R.raw.lp_step3_v4_guide_audio)
            }
        }
        super.onResume()
    }

    override fun onDestroy() {
        vm.unRegisterBackClick(this)
        super.onDestroy()
    }

    private fun observeData() {
        // Null emissions are ignored; each non-null one rewrites the texts and builds and starts a
        // new AnimatorSet.
        vm.readPlanData.observeInFragment(this) {
            if (it != null) {
                refreshViewByPlanData(it)
                startAnimation()
            }
        }
    }

    private fun refreshViewByPlanData(planData: ReadPlanResp) {

        val levelColor = Color.parseColor("#F08E0E")
        val levelTv2Color = Color.parseColor("#645E9A")

        // A missing plan gives 0f, and because the value is a Float it prints as "0.0本"; a
        // book_nums of 2f shows "2.0本".
        val bookNums = planData.read_plan?.book_nums ?: 0f

        // Takes the first entry flagged as target; if none matches, the level line shows "Level "
        // with nothing after it.
        val targetLevelDetail = planData.list?.find { it.is_target == true }

        // Counts the selected weekdays, so a list of three days shows "3天".
        val readDays = planData.read_plan?.read_week_days?.size ?: 0

        //目标课程
        val targetContentStr = SpannableHelper.builder()
            .setCommonStyle(Typeface.BOLD)
            .appendStr("Level ${targetLevelDetail?.level ?: ""}")
            .setForegroundColor(levelColor)
            .appendStr("\n")
            .appendStr("新课标${planData.achievement?.new_curriculum ?: ""}水平/剑桥${targetLevelDetail?.level_text ?: ""}")
            .setForegroundColor(levelTv2Color)
            .setRelativeSize(0.74f)
            .build()

        //每日阅读、每周学习
        val learnDetailStr = SpannableHelper.builder()
            .setCommonStyle(Typeface.BOLD)
            .appendStr("一天阅读  ")
            .setForegroundColor(levelTv2Color)
            .appendStr("${bookNums}本")
            .setForegroundColor(levelColor)
            .setRelativeSize(1.1f)
            .appendStr("\n")
            .appendStr("一周学习  ")
            .setForegroundColor(levelTv2Color)
            .appendStr("${readDays}天")
            .setForegroundColor(levelColor)
            .setRelativeSize(1.1f)
            .build()

        //目标小标题
        val targetTitleStr = SpannableHelper.builder()
            .setCommonStyle(Typeface.BOLD)
            .appendStr("英语小目标")
            .build()

        //学习细节小标题
        val learnTitleStr = SpannableHelper.builder()
            .setCommonStyle(Typeface.BOLD)
            .appendStr("和宝贝的约定")
            .build()

        binding.targetContentTv.text = targetContentStr
        binding.detailContentTv.text = learnDetailStr
        binding.targetTitleTv.text = targetTitleStr
        binding.detailTitleTv.text = learnTitleStr
    }

    fun setClickListener() {
        binding.lpStep3NextStep.setOnClickListener {
            // Taps are ignored while the button is hidden or still fading in.
            if (binding.lpStep3NextStep.alpha == 1f) {
                vm.goNextStep()
                pointClick("下一步")
            }
        }
    }

    /**
     * Timing trace: checkIv1 runs 800–1200 ms, then the target layout 1200–1700; the line runs
     * 1200–1600, then checkIv2 1600–2000, then the read-detail layout 2000–2500. The set ends at
     * about 2500 ms.
     */
    private fun startAnimation() {
        AnimatorSet().apply {
            play(checkIv1Animation).after(800)
            play(lineAnimation).after(1200)
            play(checkIv2Animation).after(lineAnimation)
            play(targetAnimation).after(checkIv1Animation)
            play(readDetailAnimation).after(checkIv2Animation)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // A coroutine lets the 300 ms pause between the stairs animation and the
                    // button effects happen without blocking the main thread.
                    lifecycleScope.launch {
                        binding.step3StairsView.startAnimation()

                        delay(300)

                        binding.lpStep3NextStep.startBreathAnim()

                        nextBtnAlphaAnimation.start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }.start()

    }

    private fun initAnimation() {
        //目标
        checkIv1Animation.apply {
            duration = 400
            addUpdateListener {
                // The alpha reaches 1 halfway through, while the scale falls from 1.4 at value 0
                // to 1.0 at value 1, so the icon bounces down to its normal size.
                val alpha = makeAlpha(it.animatedValue as Float)
                val scale = 1 + (1 - (it.animatedValue as Float)) * 0.4f

                binding.checkIv1.alpha = alpha

                binding.checkIv1.scaleX = scale
                binding.checkIv1.scaleY = scale
            }
            interpolator = BounceInterpolator()
        }

        //学习细节
        checkIv2Animation.apply {
            duration = 400
            addUpdateListener {
                val alpha = makeAlpha(it.animatedValue as Float)
                val scale = 1 + (1 - (it.animatedValue as Float)) * 0.4f

                binding.checkIv2.alpha = alpha

                binding.checkIv2.scaleX = scale
                binding.checkIv2.scaleY = scale
            }
            interpolator = BounceInterpolator()
        }

        //进度条
        lineAnimation.apply {
            duration = 400
            addUpdateListener {
                // pivotY 0 makes the line grow downward from its top edge as scaleY goes from 0 to
                // 1; the alpha is set to 1 on every frame so the line is visible throughout.
                binding.pdLine.alpha = 1f
                binding.pdLine.scaleY = it.animatedValue as Float
                binding.pdLine.pivotY = 0f
            }
            interpolator = AccelerateInterpolator()
        }

        //目标课程
        targetAnimation.apply {
            duration = 500
            addUpdateListener {
                val alpha = makeAlpha(it.animatedValue as Float)
                // The offset starts at 20% of the layout's width and ends at 0; a 300 px wide
                // layout slides in from 60 px to the right.
                val translation = (1 - (it.animatedValue as Float)) * 0.2f
                binding.targetLay.alpha = alpha
                binding.targetLay.translationX = translation * binding.targetLay.width
            }
            interpolator = BounceInterpolator()
        }

        //学习细节
        readDetailAnimation.apply {
            duration = 500
            addUpdateListener {
                val alpha = makeAlpha(it.animatedValue as Float)
                val translation = (1 - (it.animatedValue as Float)) * 0.2f
                binding.readDetailLay.alpha = alpha
                binding.readDetailLay.translationX = translation * binding.readDetailLay.width
            }
            interpolator = BounceInterpolator()
        }

        //按钮显示
        nextBtnAlphaAnimation.apply {
            duration = 500
            addUpdateListener {
                binding.lpStep3NextStep.alpha = it.animatedValue as Float
            }
            addListener(object : Animator.AnimatorListener {

                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // Sets alpha to exactly 1 at the end so the next-button click check passes.
                    binding.lpStep3NextStep.alpha = 1f
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            interpolator = AccelerateInterpolator()
        }
    }

    // 呼吸动画
    private fun View.startBreathAnim(duration: Long = 1000L, reverse: Boolean = true) {
        // Scales between 85% and 100% about the view's centre, repeating forever; with reverse it
        // shrinks and grows back, taking one duration for each direction.
        val scaleAnimation = ScaleAnimation(
            0.85f, 1.0f,
            0.85f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.duration = duration
        scaleAnimation.interpolator = LinearInterpolator()
        scaleAnimation.repeatMode = if (reverse) Animation.REVERSE else Animation.RESTART
        scaleAnimation.repeatCount = Animation.INFINITE
        this.startAnimation(scaleAnimation)
    }

    /**
     * Doubles the input below the midpoint and clamps to 1 above it; with the default midpoint,
     * 0.3 gives 0.6 and 0.5 or more gives 1.
     */
    private fun makeAlpha(value: Float, midPoint: Float = 0.5F): Float {
        return if (value < midPoint) value * 2 else 1f
    }

    private fun pointShow() {
        // Sent once each time the view is created.
        StatisticsHelper.getHelper().customEventTrack(
            "newUserGuideStudyPlanResultPageVeiw",
            "",
            null
        )
    }

    private fun pointClick(btnName: String) {

        // The single parameter records which button was pressed, using the label passed by the
        // caller.
        val params = hashMapOf<String, String?>()
        params["button_name"] = btnName

        StatisticsHelper.getHelper().customEventTrack(
            "newUserGuideStudyPlanResultPageButtonClick",
            "",
            params
        )
    }

    /**
     * Called through the view model's back-click registration; here it only records the back
     * event.
     */
    override fun onBackClick() {
        pointClick("返回")
    }
}

/*
 * Shows the final study-plan result screen. It fills text rows from the plan data held by the
 * activity-scoped view model and reveals those rows with staggered fade, slide and scale
 * animations. After a delay it shows either a member panel or a purchase panel for non-members,
 * and the purchase panel can run a repeating coupon countdown. The fragment registers itself as
 * the view model's back-click listener in onViewCreated and unregisters in onDestroy, where it
 * also sets exitPage so the countdown loop stops. Each button click sends a statistics event, then
 * routes to another page and finishes the host activity.
 */
package com.sylanix.learningplan.study_plan.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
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
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.DataManager
import com.sylanix.ktx.base.BaseVBFragment
import com.sylanix.ktx.extension.onceClick
import com.sylanix.learningplan.R
import com.sylanix.learningplan.databinding.LpStudyPlanFragmentStep4V4Binding
import com.sylanix.learningplan.study_plan.bean.ReadPlanResp
import com.sylanix.learningplan.study_plan.tools.StudyPlanUtils
import com.sylanix.learningplan.study_plan.vm.StudyPlanV2Vm
import com.alibaba.android.arouter.launcher.ARouter
import java.text.DecimalFormat
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StudyPlanFragmentStep4V4 : BaseVBFragment<LpStudyPlanFragmentStep4V4Binding>(),
    StudyPlanV2Vm.OnBackClickListener {


    /**
     * Set in onDestroy and checked on each countdown tick, so the 300 ms loop in showCountDown
     * stops rescheduling after the fragment is destroyed.
     */
    private var exitPage = false
    /**
     * Scoped to the host activity, so every fragment of that activity shares this instance; the
     * cast throws unless the fragment is attached to an AppCompatActivity.
     */
    val vm: StudyPlanV2Vm by lazy {
        ViewModelProvider(activity as AppCompatActivity).get(StudyPlanV2Vm::class.java)
    }
    override fun getContentLayoutId(): Int = R.layout.lp_study_plan_fragment_step4_v4

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setClickListener()
        // Must run before startAnimation, because it sets the durations, interpolators and update
        // listeners that the animator set plays.
        initAnimation()
        refreshConteViewByPlanData()
        startAnimation()
        // Its 2300 ms delay lands just after the last row animation starts at 2000 ms.
        refreshBottomViewDelay()
        pointShow()
        vm.registerBackClick(this)
    }
    /**
     * Makes the guide audio play only on the first resume, 200 ms after it, and not on later
     * returns to this screen.
     */
    private var firstIn = true
    override fun onResume() {
        if (firstIn) {
            firstIn = false
            lifecycleScope.launch {
                delay(200)
                vm.playAssetAudio(R.raw.lp_step4_guide_audio)
            }
        }
        super.onResume()
    }
    override fun onDestroy() {
        // Set before super.onDestroy, so any countdown callback still queued on the view returns
        // without touching the view model.
        exitPage = true
        vm.unRegisterBackClick(this)
        super.onDestroy()
    }

    /**
     * Runs before getCouponData in refreshBottomViewDelay, so it uses whatever coupon state the
     * view model already holds; the countdown starts only if a coupon exists at that moment.
     */
    private fun refreshCouponLay() {
        refreshNoneVipTv(vm.hasCoupon())
        if (vm.hasCoupon()) {
            showCountDown()
        }
    }

    private fun refreshNoneVipTv(hasCoupon: Boolean) {
        val noneVipTxt = if (hasCoupon) "了解新人特惠"
        else "开通会员，开启RAZ之路"
        binding?.noneVipToStore?.text = noneVipTxt
    }

    /**
     * Posts itself on vipLeftDays every 300 ms while a coupon remains; once hasCoupon turns false
     * it hides the timer and stops posting. If binding is null, nothing is posted and the loop
     * never starts.
     */
    private fun showCountDown() {
        binding?.vipLeftDays?.postDelayed({
            if (exitPage) {
                return@postDelayed
            }
            refreshNoneVipTv(vm.hasCoupon())
            if (!vm.hasCoupon()) {
                binding?.newWarefareTimeTv?.visibility = View.GONE
                return@postDelayed
            }
            binding?.newWarefareTimeTv?.visibility = View.VISIBLE
            binding?.newWarefareTimeTv?.text = "新人福利剩余 ${StudyPlanUtils.formatTime(vm.getCouponDtTime())}"
            showCountDown()
        }, 300)
    }

    /**
     * A null user info counts as non-member. Members see their remaining days. Non-members get the
     * coupon text, the fade-in that starts the breathing pulse, and a coupon data request.
     */
    private fun refreshBottomViewDelay() {
        lifecycleScope.launch {
            delay(2300)
            val userInfo = DataManager.getUserInfo()
            val isVip = userInfo?.isVip == true
            binding?.noneVipContainerView?.visibility = if (isVip) View.GONE else View.VISIBLE
            binding?.vipViewGroup?.visibility = if (isVip) View.VISIBLE else View.GONE
            if (isVip) {
                binding?.vipLeftDays?.text = "会员剩余${DataManager.getUserInfo()?.vip_left_days}天"
            } else {
                refreshCouponLay()
                noneVipAlphaAnimation.start()
                vm.getCouponData()
            }
        }

    }


    fun setClickListener() {
        binding?.noneVipContainerView?.setOnClickListener {
            pointClick("开通会员")
            toStore()
        }
        binding?.vipGoHome?.onceClick {
            pointClick("回首页学习")
            toHomePage()
        }
        binding?.vipGoToStore?.onceClick {
            pointClick("会员续费")
            toStore()
        }
    }

    private fun refreshConteViewByPlanData() {
        (vm.readPlanData.value as? ReadPlanResp)?.let {
            binding?.targetYearTv?.text = "坚持${it.read_plan?.year ?: 0}年预计达到"
            binding?.targetNewClassTv?.text = "新课标${it.achievement?.new_curriculum ?: ""}水平"
            formatTotalRead(it.achievement?.total_read ?: 0).also {
                binding?.wordsReadNumTv?.text = it

            }
            binding?.keyWordsNumTv?.text = formatNum(it.achievement?.core_words_num ?: 0)
            binding?.mouthOpenNumTv?.text = formatNum(it.achievement?.open_num ?: 0)
        }
    }


    /**
     * Above 100000 the value is shown in units of ten thousand with one decimal rounded up: 123456
     * gives 12.3456, then 123.456, ceil 124, then 12.4, shown as "12.4万+". From 10000 it rounds up
     * to thousands: 12345 becomes 13000 and shows "13000+". Exactly 100000 takes the second branch
     * and shows "100000+".
     */
    private fun formatTotalRead(input: Int): String {
        return when {
            input > 100000 -> {
                val ceil =
                    Math.ceil(input / 10000.0 * 10) / 10.0   //以万为单位向上取整，保留一位小数
                // The pattern "0.0#" always keeps at least one decimal, so 20.0 prints as "20.0".
                return DecimalFormat("0.0#").format(ceil) + "万+"
            }

            input >= 10000 -> {
                val ceil = 1000 * Math.ceil(input / 1000.0).toInt()    //按千向上取整
                formatNum(ceil, 1000)
            }

            else -> formatNum(input, 1000)
        }
    }

    /**
     * Rounds down to a multiple of div and adds "+" only when origin is strictly greater than div:
     * 250 gives "200+", 100 gives "100", 0 gives "0".
     */
    private fun formatNum(origin: Int, div: Int = 100): String {
        return if (origin > div) {
            "${(origin / div) * div}+"
        } else {
            origin.toString()
        }
    }


    /**
     * after(delay) on each play gives that animator its own start offset inside the one set, so
     * the rows begin at 300, 500, 1000, 1500 and 2000 ms.
     */
    private fun startAnimation() {
        AnimatorSet().also {
            it.play(titleYearAnimation).after(300)
            it.play(titleNewClassAnimation).after(500)
            it.play(readLayAnimation).after(1000)
            it.play(keyWordLayAnimation).after(1500)
            it.play(mouthOpenLayAnimation).after(2000)
            it.start()
        }
    }

    /**
     * These are created when the fragment is constructed but only configured in initAnimation;
     * each runs its fraction from 0 to 1.
     */
    private val titleYearAnimation = ValueAnimator.ofFloat(0f, 1f)
    private val titleNewClassAnimation = ValueAnimator.ofFloat(0f, 1f)
    private val readLayAnimation = ValueAnimator.ofFloat(0f, 1f)
    private val keyWordLayAnimation = ValueAnimator.ofFloat(0f, 1f)
    private val mouthOpenLayAnimation = ValueAnimator.ofFloat(0f, 1f)
    private val noneVipAlphaAnimation = ValueAnimator.ofFloat(0f, 1f)

    private fun initAnimation() {
        titleYearAnimation.duration = 800
        titleYearAnimation.addUpdateListener {
            val value = it.animatedValue as Float
            binding?.targetYearTv?.alpha = makeAlpha(value)
            // Starts offset to the right by 30% of the view's width and slides back to 0; if the
            // view has no width yet, it does not slide.
            binding?.targetYearTv?.translationX = (1 - value) * (binding?.targetYearTv?.width?.times(0.3f)?:0f)
        }
        titleYearAnimation.interpolator = BounceInterpolator()

        titleNewClassAnimation.duration = 800
        titleNewClassAnimation.addUpdateListener {
            val value = it.animatedValue as Float
            binding?.targetNewClassTv?.alpha = makeAlpha(value)
            binding?.targetNewClassTv?.translationX = (1 - value) * (binding?.targetNewClassTv?.width?.times(0.3f)?:0f)
        }
        titleNewClassAnimation.interpolator = BounceInterpolator()

        readLayAnimation.duration = 800
        readLayAnimation.addUpdateListener {
            val value = it.animatedValue as Float
            binding?.readWordsLay?.alpha = makeAlpha(value)
            // Shrinks from 1.4 times to normal size as the fraction goes from 0 to 1.
            val scale = 1f + (1 - value) * 0.4f
            binding?.readWordsLay?.scaleX = scale
            binding?.readWordsLay?.scaleY = scale
        }
        readLayAnimation.interpolator = BounceInterpolator()

        keyWordLayAnimation.duration = 800
        keyWordLayAnimation.addUpdateListener {
            val value = it.animatedValue as Float
            binding?.keyWordsLay?.alpha = makeAlpha(value)
            val scale = 1f + (1 - value) * 0.4f
            binding?.keyWordsLay?.scaleX = scale
            binding?.keyWordsLay?.scaleY = scale
        }
        keyWordLayAnimation.interpolator = BounceInterpolator()

        mouthOpenLayAnimation.duration = 800
        mouthOpenLayAnimation.addUpdateListener {
            val value = it.animatedValue as Float
            binding?.mouthOpenLay?.alpha = makeAlpha(value)
            val scale = 1f + (1 - value) * 0.4f
            binding?.mouthOpenLay?.scaleX = scale
            binding?.mouthOpenLay?.scaleY = scale
        }
        mouthOpenLayAnimation.interpolator = BounceInterpolator()

        noneVipAlphaAnimation.duration = 500
        noneVipAlphaAnimation.addUpdateListener {
            val value = it.animatedValue as Float
            binding?.noneVipContainerView?.alpha = value
        }
        // On start it makes the panel visible before alpha rises from 0, then starts the endless
        // breathing pulse on it.
        noneVipAlphaAnimation.addListener(object :Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
                binding?.noneVipContainerView?.visibility = View.VISIBLE
                binding?.noneVipContainerView?.startBreathAnim()
            }

            override fun onAnimationCancel(animation: Animator?) {}

            override fun onAnimationEnd(animation: Animator?) {}

            override fun onAnimationRepeat(animation: Animator?) {}
        })
        // Pins alpha at 1 once the fade ends.
        noneVipAlphaAnimation.addListener(object :Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator?) {
                binding?.noneVipContainerView?.alpha = 1f
            }

            override fun onAnimationStart(animation: Animator?) {}

            override fun onAnimationCancel(animation: Animator?) {}

            override fun onAnimationRepeat(animation: Animator?) {}
        })
        noneVipAlphaAnimation.interpolator = AccelerateInterpolator()

    }


    /**
     * Doubles the fraction below mid and returns 1 from mid on; with the default 0.5, a fraction
     * of 0.25 gives alpha 0.5 and 0.6 gives 1, so views are fully opaque halfway through.
     */
    private fun makeAlpha(value: Float,mid:Float = 0.5f):Float {
        return if (value < mid) {
            2*value
        } else {
            1f
        }
    }


    /**
     * Only records a statistics event and does no navigation here.
     */
    override fun onBackClick() {
        pointClick("返回")
    }


    private fun toHomePage() {
        // Finishing the activity after routing keeps this flow off the back stack.
        ARouter.getInstance().build("/study/main_page").navigation()
        activity?.finish()
    }

    private fun toStore() {
        // Passes the fromType extra to the payment page, then finishes the host activity in the
        // same way toHomePage does.
        RouteDelegate.build("/payment/main")
            .withInt("fromType", 105)
            .jump()
        activity?.finish()
    }


    //呼吸效果
    private fun View.startBreathAnim(
        duration: Long = 1000,
        reverse: Boolean = true,
    ) {
        // Scales between 85% and full size around the view's center; with repeatCount -1 and
        // REVERSE it pulses in and out until the view is detached or the animation is replaced.
        val scaleAnimation = ScaleAnimation(
            0.85f, 1f, 0.85f, 1f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        scaleAnimation.duration = duration
        scaleAnimation.interpolator = LinearInterpolator()
        scaleAnimation.repeatMode =
            if (reverse) Animation.REVERSE else Animation.RESTART
        scaleAnimation.repeatCount = -1 //无限循环
        startAnimation(scaleAnimation)

    }

    /**
     * Sends one page-view event each time onViewCreated runs.
     */
    private fun pointShow() {
        StatisticsHelper.getHelper()
            .customEventTrack("newUserGuideStudyPlanResultPageVeiw2", "", null)
    }

    /**
     * Every click event carries the pressed button's label under the button_name key.
     */
    private fun pointClick(btnName: String) {
        StatisticsHelper.getHelper()
            .customEventTrack("newUserGuideStudyPlanResultPage2Click", "", hashMapOf("button_name" to btnName))
    }

}

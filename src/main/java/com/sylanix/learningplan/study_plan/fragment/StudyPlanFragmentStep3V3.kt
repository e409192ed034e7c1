/*
 * Shows the last step of a study-plan setup: the current and target level, a daily book estimate,
 * and either a store button with a pulsing animation for non-VIP users or the remaining VIP days
 * for VIP users. It shares an activity-scoped StudyPlanV2Vm. Recent orders are requested on
 * creation, coupon data a moment later, and the read plan on every resume, and observeData renders
 * the LiveData results. A coupon with time left sets timeEnd and starts a self-rescheduling
 * countdown that stops when the time runs out or when onDestroy sets exitPage. Button taps
 * navigate away, finish the activity and record tracking events, and back-click registration is
 * paired between onViewCreated and onDestroy.
 */
package com.sylanix.learningplan.study_plan.fragment

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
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
import com.sylanix.learningplan.databinding.LpStudyPlanFragmentStep3V3Binding
import com.sylanix.learningplan.study_plan.bean.ReadPlanResp
import com.sylanix.learningplan.study_plan.vm.StudyPlanV2Vm
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StudyPlanFragmentStep3V3 : BaseVBFragment<LpStudyPlanFragmentStep3V3Binding>(), StudyPlanV2Vm.OnBackClickListener {
    /**
     * Scoped to the host activity, so other fragments of the same activity get this same instance;
     * the cast throws if the fragment is detached or the host is not an AppCompatActivity on first
     * access.
     */
    val vm: StudyPlanV2Vm by lazy { ViewModelProvider(activity as AppCompatActivity).get(StudyPlanV2Vm::class.java) }
    private var isSet: Boolean = true
    override fun getContentLayoutId(): Int {
        return R.layout.lp_study_plan_fragment_step3_v3
    }

    /**
     * VIP status is read once here, and refreshPlanDetailView uses this snapshot rather than
     * re-reading user info.
     */
    private var isVip = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setClickListener()
        vm.requestRecentOrders()
        val userInfoBean = DataManager.getUserInfo()
        isVip = userInfoBean?.isVip() == true
        binding.lpGoToStoreBtn.visibility = if (!isVip) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.vipGroup.visibility = if (isVip) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The first-time tip is visible only when vm.isFirstSet is false.
        binding.firstTimeSetTip.visibility = if (vm.isFirstSet) View.GONE else View.VISIBLE
        vm.registerBackClick(this)
        observeData()
        pointShow()

        // After 200 ms the user info is read again, so this branch can disagree with isVip;
        // non-VIP users trigger the coupon request, whose result arrives in the couponDataResp
        // observer.
        lifecycleScope.launch {
            delay(200)
            if (DataManager.getUserInfo()?.isVip() == true) {
                binding.vipLeftDaysTv.text = "会员剩余 ${DataManager.getUserInfo()?.vip_left_days} 天"
            } else {
                vm.getCouponData()
            }
        }
        if (!isVip) {
            startBreathAnim(binding.lpGoToStoreBtn)
        }
    }

    private fun startBreathAnim(view: View, duration: Long = 1000L, reverse: Boolean = true) {
        // Scales both axes from 85% to full size around the view's center.
        val animation = ScaleAnimation(
            0.85f, 1f, 0.85f, 1f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f
        )
        animation.duration = duration
        animation.interpolator = LinearInterpolator()
        // With REVERSE and infinite repeats, the view grows over 1000 ms and shrinks back over the
        // next 1000 ms, endlessly.
        animation.repeatMode = if (reverse) Animation.REVERSE else Animation.RESTART
        animation.repeatCount = Animation.INFINITE
        view.startAnimation(animation)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from another screen, so the level texts are
        // refreshed each time.
        vm.getReadPlan(isSet)
    }

    private fun observeData() {
        vm.recentOrderResp.observeInFragment(this) {
            binding.lpStep3RecentOrderView.setContentData(it.recent_orders.orEmpty().filterNotNull())
        }
        vm.readPlanData.observeInFragment(this) {
            // Null plan data is ignored and the previous texts stay on screen.
            it ?: return@observeInFragment
            refreshPlanDetailView(it)
        }

        vm.couponDataResp.observeInFragment(this) {
            if (it?.coupon != null && it.coupon!!.left_time_second > 0) {
                // left_time_second is in seconds, so a value of 90 puts the deadline 90,000 ms
                // from now; a missing or expired coupon only plays the other audio clip.
                timeEnd = System.currentTimeMillis() + (it.coupon!!.left_time_second * 1000)
                vm.playAssetAudio(R.raw.pl_plan_set_for_new_coupon_cut)
                showCountDown()
            } else {
                vm.playAssetAudio(R.raw.lp_plan_set_for_new_cut)
            }
        }
    }

    private var timeEnd: Long = System.currentTimeMillis()
    /**
     * Checked by the pending countdown callback so the chain stops once the fragment is destroyed.
     */
    private var exitPage = false

    private fun refreshPlanDetailView(data: ReadPlanResp) {
        binding.step3DailyReadBookNum.text = "平均每天阅读约${data.read_plan?.book_nums ?: 0}本"
        binding.step3DailyReadBookNum.visibility = if (isVip) View.GONE else View.VISIBLE
        // If more than one item carries the same flag, the last one overwrites the earlier texts.
        data.list.orEmpty().forEach { levelItem ->
            if (levelItem.is_current == true) {
                binding.lpCurrentLevelTv.text = "Level ${levelItem.level}"
            }
            if (levelItem.is_target == true) {
                binding.lpTargetLevelTv.text = "Level ${levelItem.level}"
                binding.lpTargetLevelDescTv.text = "新课标 ${levelItem.new_curriculum}\n累计阅读量 ${levelItem.getTWordNum()}"
            }
        }
    }

    // Refreshes the coupon countdown every 300 ms until it expires or the page is destroyed
    private fun showCountDown() {
        // Each tick posts the next tick 300 ms later, so the text lags the real time by at most
        // about 300 ms.
        binding.vipLeftDaysTv.postDelayed({
            if (exitPage) return@postDelayed
            val time = timeEnd - System.currentTimeMillis()
            // After the deadline the layout is hidden and no further tick is posted.
            if (time < 0) {
                binding.lpCouponTimeLayout.visibility = View.GONE
                return@postDelayed
            }
            binding.lpCouponTimeLayout.visibility = View.VISIBLE
            binding.lpCouponLeftTimeTv.text = formatTime(time)

            showCountDown()
        }, 300)
    }

    private fun formatTime(time: Long): String {
        // For example, 3,725,000 ms gives t=3725, min=62, hour=1, mins=2, sec=5, which formats as
        // "01:02:05"; hours are not wrapped at 24.
        val t = time / 1000
        val min = t / 60
        val hour = min / 60
        val mins = min % 60
        val sec = t % 60
        return "${formateNumber(hour)}:${formateNumber(mins)}:${formateNumber(sec)}"
    }

    private fun formateNumber(number: Long): String {
        // Only values below 10 get a leading zero, so 125 hours prints as "125".
        return if (number < 10) "0${number}" else "$number"
    }

    private fun setClickListener() {
        binding.lpBtnGoHomeBtn.onceClick {
            toHomePage()
            pointClick("返回首页学习")
            vm.playClickSound()
        }
        binding.lpGoToStoreBtn.onceClick {
            toStore()
            pointClick("开通会员")
            vm.playClickSound()
        }
        binding.lpBtnVipGoStoreBtn.onceClick {
            toStore()
            pointClick("会员续费")
            vm.playClickSound()
        }
        // Tapping the countdown behaves like the open-VIP button and logs the same button name.
        binding.lpCouponTimeLayout.onceClick {
            toStore()
            pointClick("开通会员")
            vm.playClickSound()
        }
    }

    private fun toHomePage() {
        ARouter.getInstance().build("/study/main_page").navigation()
        // The hosting activity is closed after navigation starts, so back does not return to the
        // plan flow.
        activity?.finish()
    }

    private fun toStore() {
        RouteDelegate.build("/payment/main").withInt("fromType", 105).jump()
        activity?.finish()
    }

    override fun onDestroy() {
        // Set before the view model is released, so any already-posted countdown tick returns
        // immediately.
        exitPage = true
        vm.unRegisterBackClick(this)
        super.onDestroy()
    }

    private fun pointShow() {
        StatisticsHelper.getHelper().customEventTrack("newUserGuideStudyPlanResultPageVeiw", "", null)
    }

    fun pointClick(btnName: String) {
        val property = hashMapOf<String, String>(
            "button_name" to btnName
        )
        StatisticsHelper.getHelper().customEventTrack("newUserGuideStudyPlanResultPageButtonClick", "", property)
    }

    /**
     * Invoked through the listener registered with the view model; it only records the tracking
     * event and does not handle navigation.
     */
    override fun onBackClick() {
        pointClick("返回")
    }
}

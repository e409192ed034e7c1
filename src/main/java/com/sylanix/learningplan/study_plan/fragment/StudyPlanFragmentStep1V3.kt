/*
 * Runs the first study-plan step: it plays a plan video, shows the weekday chooser with a
 * notification-reminder guide, and calls goNextStep on the shared view model when the next button
 * is tapped or a StudyPlanSetTargetEvent arrives. onViewCreated registers with EventBus and the
 * view model's back-click listeners and creates the player, and onDestroy undoes all three.
 * onResume rechecks notification permission and starts playback, and onPause stops it, so the
 * video plays only while the page is resumed.
 */
package com.sylanix.learningplan.study_plan.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.event.eventmodel.StudyPlanSetTargetEvent
import com.sylanix.ktx.base.BaseVBFragment
import com.sylanix.ktx.extension.onceClick
import com.sylanix.learningplan.R
import com.sylanix.learningplan.databinding.LpStudyPlanFragmentStep1V3Binding
import com.sylanix.learningplan.study_plan.tools.MExoPlayer
import com.sylanix.learningplan.study_plan.view.LpPlanWeekDayChooseV3View
import com.sylanix.learningplan.study_plan.vm.StudyPlanV2Vm
import com.sylanix.lib_common.data.store.MMKVStore
import com.sylanix.lib_common.utils.AppContext
import com.igexin.sdk.PushManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 学习计划 第一步讲解
 */
class StudyPlanFragmentStep1V3 : BaseVBFragment<LpStudyPlanFragmentStep1V3Binding>(),
    StudyPlanV2Vm.OnBackClickListener {

    /**
     * Fetched from the host activity's store, so every fragment of that activity shares one
     * instance; the cast fails if the host is not an AppCompatActivity.
     */
    val vm: StudyPlanV2Vm by lazy {
        ViewModelProvider(activity as AppCompatActivity).get(StudyPlanV2Vm::class.java)
    }
    override fun getContentLayoutId(): Int {
        return R.layout.lp_study_plan_fragment_step1_v3
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EventBus.getDefault().register(this)
        observeData()
        vm.getMyPlan()
        setClickListener()
        // Built before the first onResume so playVideo finds a player; the surface appears and the
        // loading text hides only once the player reports ready.
        exoPlayer = MExoPlayer(requireContext(), object : MExoPlayer.PlayListener {
            override fun onStateReady() {
                binding.videoPlayerSurface.visibility = View.VISIBLE
                binding.tvWordsLoading.visibility = View.GONE
            }

        })
        pointShow()
        vm.registerBackClick(this)
    }

    /**
     * MMKV key that reads true until the notification guide has been shown once.
     */
    private val GUIDE_OPEN_SET_MESSAGE = "guide_open_set_message"

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StudyPlanSetTargetEvent) {
        // 等待页面切换到前台
        lifecycleScope.launchWhenResumed {
            // Uses the same step change as the next button, so both paths move the flow
            // identically.
            vm.goNextStep()
            Log.e("StudyPlanSetTargetEvent", "onEvent: " + event.data)
        }

    }

    override fun onResume() {
        super.onResume()
        vm.getUserTestLevel()
        playVideo()
        // Read on every resume so returning from system settings refreshes the view.
        val notificationEnable = isNotificationEnable()
        binding.lpWeekDayView.refreshViewAboutNotify(notificationEnable)
        openSetMessageSwitchGuide(notificationEnable)
    }

    private fun isNotificationEnable(): Boolean {
        return NotificationManagerCompat.from(AppContext.get()).areNotificationsEnabled()
    }

    /**
     * If notifications are on, the guide is hidden. If they are off, the first resume reads true,
     * stores false and shows the guide, and every later resume reads false and hides it.
     */
    private fun openSetMessageSwitchGuide(setSwitch: Boolean) {
        if (setSwitch) {
            binding.lpWeekDayView.setSwitchMessageGuideState(false)
        } else {
            val firstGuide = MMKVStore.getValue(GUIDE_OPEN_SET_MESSAGE, true)
            if (firstGuide) {
                MMKVStore.setValue(GUIDE_OPEN_SET_MESSAGE,false)
            }
            binding.lpWeekDayView.setSwitchMessageGuideState(firstGuide)
        }
    }

    private var exoPlayer: MExoPlayer? = null
    private fun playVideo() {
        val videoUrl = DataManager.configData.read_plan_video
        // isEmpty is true for null, so the !! below only runs on a non-empty URL.
        if (!TextUtils.isEmpty(videoUrl)) {
            exoPlayer?.play(videoUrl!!, binding.videoPlayerSurface)
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback restarts from onResume through play, not from a resume call.
        exoPlayer?.stop()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        exoPlayer?.release()
        vm.unRegisterBackClick(this)
        super.onDestroy()
    }

    private fun observeData() {
    }

    private fun setClickListener() {

        // Tapping also logs a click event labelled with the button name.
        binding.lpStep1NextStep.onceClick {
            vm.playClickSound()
            vm.goNextStep()
            pointClick("下一步")
        }
        binding.lpWeekDayView.setWeekDayClickLis(object : LpPlanWeekDayChooseV3View.WeekDayClickListener {
            override fun onSettingGuideClick() {
                // After the user returns from settings, onResume rereads permission and updates
                // the guide.
                PushManager.getInstance().openNotification(context)
                settingClickPoint()
            }

        })
    }

    private fun settingClickPoint() {
        StatisticsHelper.getHelper().customEventTrack("newUserGuideStudyPlanVideoPageReminderClick", "", null)
    }

    private fun pointShow() {
        StatisticsHelper.getHelper().customEventTrack("newUserGuideStudyPlanVideoPageVeiw", "", null)
    }

    fun pointClick(btnName: String) {
        val map = hashMapOf("button_name" to btnName)
        StatisticsHelper.getHelper().customEventTrack("newUserGuideStudyPlanVideoButtonClick", "", map)
    }

    /**
     * Called by the view model while registered; it only records a back-button click here.
     */
    override fun onBackClick() {
        pointClick("返回")
    }
}

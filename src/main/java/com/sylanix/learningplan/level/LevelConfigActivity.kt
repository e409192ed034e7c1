/*
 * Drives a multi-step level setup flow whose current step comes from the view model's pageStatus.
 * Each step swaps a fragment into the container and moves a three-item progress indicator.
 * Reaching the home step submits the level. The result then either goes straight to the egg guide
 * or waits behind a three-second "generating" overlay. A separate path looks up the first
 * challenge for the selected cid and either passes it through a VIP check or opens the main study
 * page. A successful book download reported back later starts that challenge's exercise.
 */
package com.sylanix.learningplan.level

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.bookpreload.BookPreLoadManager
import com.sylanix.businesslib.data.ChallengeListReq
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.FollowReadRankFromEnum
import com.sylanix.businesslib.data.MainPageLevelRes
import com.sylanix.businesslib.data.bookplan.BookPlanManager
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.sylanix.learningplan.R
import com.sylanix.learningplan.databinding.LevelConfigActivityLayoutBinding
import com.alibaba.android.arouter.launcher.ARouter
import me.jessyan.autosize.internal.CustomAdapt

class LevelConfigActivity :
    UIBaseVBActivity<LevelConfigActivityLayoutBinding, LevelConfigViewModel>(), CustomAdapt {

    override fun getLayoutConfig(): LayoutConfig =
        LayoutConfig(R.layout.level_config_activity_layout)

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The home step has no fragment of its own, so it submits the level and returns before the
        // indicator and container are touched; birthday and home also hide the back button.
        vm.pageStatus.observe(this) {
            binding.levelConfigBack.visibility =
                if (it == LevelConfigViewModel.BIRTHDAY_PAGE || it == LevelConfigViewModel.HOME_PAGE) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            if (it == LevelConfigViewModel.HOME_PAGE) {
                vm.submitLevel("aa")
                return@observe
            }
            // Page values map to indicator positions one lower, so a status of 1 selects index 0
            // of the three items set below.
            binding.connectView.setItemSelectedIndex(it - 1)
            // commitAllowingStateLoss keeps a late status change after state saving from throwing.
            supportFragmentManager.beginTransaction()
                .replace(R.id.level_config_container, vm.getFragmentByPage())
                .commitAllowingStateLoss()
        }
        vm.submitPlanResult.observe(this) {
            // While the generating overlay shows, navigation is left to the delayed runnable,
            // which always reports success.
            if (vm.showAnimationLoading.value == true) return@observe
            // A successful submit clears the pending-config flag that initData sets to true.
            if (it) BookPlanManager.setShowPlanConfig(false)
            preToHomePage(it)
        }
        vm.showAnimationLoading.observe(this) {
            if (it) {
                vm.playAudio(this, R.raw.level_config_generating)
                binding.levelConfigGenerating.visible()
                binding.levelConfigGenerating.postDelayed(generatingRunnable, 3000)
            } else {
                binding.levelConfigGenerating.gone()
            }
        }
        // An empty or null challenge list falls through to the main page with whatever audioRawId
        // was stored before the request.
        vm.challengeListByCid.observe(this) {
            if (it.challenges?.firstOrNull() != null) {
                performChallengeOrToHome(it.challenges!!.first())
            } else {
                toHomeReally(audioRawId)
            }
        }
        // gotoBirthdayPage sets the first status, and the observer above then shows its fragment.
        vm.gotoBirthdayPage()
        binding.connectView.setItemCount(3)
        val isFromClick = intent?.getBooleanExtra("is_from_click", false) ?: false
        StatisticsHelper.getHelper().customEventTrack(
            "homeChangeLevelPageView", "首页切换层级页显示", mapOf(
                "entrance_describe" to if (isFromClick) "主动点击" else "首次引导"
            )
        )
        binding.levelConfigEggIv.visibility = View.VISIBLE
        BookPlanManager.setShowPlanConfig(true)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The back button and the system back key both end in vm.onBackPressed; the when branches
        // only add tracking events.
        binding.levelConfigBack.onceClick {
            when (vm.pageStatus.value) {
                LevelConfigViewModel.BIRTHDAY_PAGE -> {
                    StatisticsHelper.getHelper().customEventTrack(
                        "grading1BirthdaySetBackClick", "定级1生日设置返回按钮点击", emptyMap()
                    )
                }
                LevelConfigViewModel.ENGLISH_LEVEL_PAGE -> {
                    StatisticsHelper.getHelper().customEventTrack(
                        "grading2YearsSetBackClick", "定级3级别设置返回按钮点击", emptyMap()
                    )
                }
                LevelConfigViewModel.START_PAGE -> {
                }
            }
            vm.onBackPressed()
        }
        binding.levelConfigJump.onceClick {
            when (vm.pageStatus.value) {
                LevelConfigViewModel.BIRTHDAY_PAGE -> {
                    StatisticsHelper.getHelper().customEventTrack(
                        "grading1BirthdaySetSkipClick", "定级1生日设置跳过按钮点击", emptyMap()
                    )
                }
                LevelConfigViewModel.ENGLISH_LEVEL_PAGE -> {
                    StatisticsHelper.getHelper().customEventTrack(
                        "grading2YearsSetSkipClick", "定级2学龄设置跳过按钮点击", emptyMap()
                    )
                }
                LevelConfigViewModel.START_PAGE -> {
                }
            }
            // Skipping from any step asks the view model for the home step, which the pageStatus
            // observer turns into a level submit.
            vm.gotoHomePage()
        }
        BookPreLoadManager.loadColorFullEgg()
    }

    /**
     * super is not called, so the activity is not finished by the system back key; the view model
     * decides what back means.
     */
    override fun onBackPressed() {
        vm.onBackPressed()
    }

    override fun onStop() {
        super.onStop()
        vm.onStop()
    }

    /**
     * Fired three seconds after the generating overlay appears; it reuses the success path of
     * submitPlanResult.
     */
    private val generatingRunnable = Runnable { preToHomePage(true) }

    override fun onDestroy() {
        // Removing the callback before destruction stops a pending runnable from navigating and
        // finishing an activity that is already gone.
        binding.levelConfigGenerating.removeCallbacks(generatingRunnable)
        super.onDestroy()
        vm.onDestroy()
    }

    /**
     * Opens the egg guide with the selected level name and finishes this screen, so back does not
     * return to setup.
     */
    private fun preToHomePage(success: Boolean) {
        val dictName = vm.getSelectLevel()
        ARouter.getInstance().build("/learningplan/egg_guide")
            .withString("dictName", dictName)
            .navigation(this)
        finish()
    }

    /**
     * A null selected cid is treated as 0, and 0 skips the challenge lookup and goes straight to
     * the main page; a missing member id is sent as 0.
     */
    private fun dispatchToHomePage(audioRawIdArr: Int) {
        audioRawId = audioRawIdArr
        val cid = if (vm.getSelectCid() != null) {
            vm.getSelectCid()!!
        } else {
            0
        }
        if (cid != 0) {
            vm.getChallengeListByCid(
                ChallengeListReq().apply {
                    this.cid = cid
                    this.member_id = DataManager.getUserInfo()?.member_id?.toLong() ?: 0L
                }
            )
        } else {
            toHomeReally(audioRawId)
        }
    }

    /**
     * Set in dispatchToHomePage and read later by the challengeListByCid observer, so it carries
     * the audio id across the asynchronous lookup.
     */
    var audioRawId = 0

    private fun toHomeReally(audioRawId: Int) {
        ARouter.getInstance().build("/study/main_page")
            .withString("dictName", vm.getSelectLevel())
            .withInt("audioRawId", audioRawId)
            .navigation()
        finish()
    }

    /**
     * Kept so onActivityResult can build the exercise route after the download screen returns.
     */
    private var challenge: MainPageLevelRes.Challenge? = null

    private fun performChallengeOrToHome(challenge: MainPageLevelRes.Challenge) {
        this.challenge = challenge
        // The callback opens the main page; the download request that leads to onActivityResult is
        // started inside checkVipPermission.
        vm.checkVipPermission(this, vm.getSelectCid(), vm.getSelectLevel() ?: "", challenge) {
            toHomeReally(audioRawId)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, a cancelled result or no stored challenge leaves this screen
        // open.
        if (requestCode == LevelConfigViewModel.REQUEST_CODE_DOWLOAD_BOOK && resultCode == Activity.RESULT_OK) {
            val c = challenge
            if (c != null) {
                RouteDelegate.build("/study/exercise")
                    .withInt("data", 0)
                    .withInt("data_more_1", c.bookId)
                    .withInt("data_more_2", c.id)
                    .withInt("data_more_3", vm.getSelectCid() ?: 0)
                    .withString("data_more_4", c.name)
                    .withString("levelName", vm.getSelectLevel())
                    .withInt("fromType", FollowReadRankFromEnum.LEVEL_CONFIG.value)
                    .withBoolean("showNewDialog", true)
                    .jump()
                finish()
            }
        }
    }

    override fun getSizeInDp(): Float {
        return 812f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }
}

/*
 * Shows the user centre home: initData observes the view model's user and membership, and onResume
 * draws the cached user at once and, for a signed-in member, refetches user, membership and plan
 * level. Entries that need an account go through withAccount, which sends a guest to login
 * instead; the others open their routes directly. The level entry reads the level field set in
 * onResume.
 */
package com.sylanix.usercenter.mvp.new_version

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.LearningLevelFromEnum
import com.sylanix.businesslib.data.UserEntity
import com.sylanix.businesslib.iprovider.IScanService
import com.sylanix.businesslib.statistics.newversioin.LoginEntranceDescribe
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib.imageloader.ImageLoaderManager
import com.sylanix.usercenter.R
import com.sylanix.usercenter.databinding.UcPersonalLayoutBinding
import com.sylanix.usercenter.new_version.ui.account.data.UserVipInfo
import com.sylanix.usercenter.new_version.viewmodel.UserCenterViewModel
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.coroutines.launch

/**
 * The user centre's home (/usercenter/main_new_version), opened from the home page's avatar: the
 * child's name and avatar, the membership's remaining days, and the entries to the user centre's
 * screens. A guest is sent to login from the entries that need an account.
 */
class UserCenterNewActivity : UIBaseVBActivity<UcPersonalLayoutBinding, UserCenterViewModel>() {

    override fun getLayoutConfig(): LayoutConfig = LayoutConfig(R.layout.uc_personal_layout, 0)

    /**
     * A guest when there is no cached user, when the cached user says so, or when DataManager says
     * so; read fresh on each use, so a login elsewhere is seen on the next check.
     */
    private val isGuest: Boolean
        get() = DataManager.getUserInfo()?.isGuestLogin() ?: true || DataManager.isGuestLogin()

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.ucBack.onceClick { finish() }
        binding.ucMainBoardClickForLogin.onceClick {
            RouteDelegate.login(LoginEntranceDescribe.USER_CENTER).jump()
        }
        binding.ucMainBoardUserIconCont.onceClick { withAccount("/usercenter/child_new_version") }
        binding.ucProfileEdit.onceClick { withAccount("/usercenter/child_new_version") }
        binding.ucMainBoardAccountInfo.onceClick { withAccount("/usercenter/account_new_version") }
        binding.ucMainBoardStudyReport.onceClick { withAccount("/usercenter/report") }
        // These entries open for guests too; only the ones wrapped in withAccount ask for an
        // account.
        binding.ucCoupon.onceClick { RouteDelegate.jump("/usercenter/bouns_new_version") }
        binding.ucAdvice.onceClick { RouteDelegate.jump("/usercenter/feedback_new_version") }
        binding.ucMoreSettings.onceClick { RouteDelegate.jump("/usercenter/setting_new_version") }
        binding.ucProtectEyesSetting.onceClick { RouteDelegate.jump("/usercenter/eyes") }
        binding.ucOnlineCustomerService.onceClick {
            // The link comes from the customer-service info that initData requests; tapped before
            // it arrives, an empty url is passed.
            RouteDelegate.build("/usercenter/customer")
                .withString("url", vm.serviceInfo.value?.kf_conf1?.link ?: "")
                .jump()
        }
        binding.ucAddWidgets.onceClick { RouteDelegate.build("/widgets/main").withString("entrance", "个人中心").jump() }
        binding.ucChangeLevel.onceClick { withAccount { changeLevel() } }
        binding.ucMainBoardAiTutor.onceClick { withAccount("/study/ai_tutor_choice") }
        binding.ucMainBoardBenefitBook.onceClick { RouteDelegate.jump("/library/main_new_version") }
        binding.ucMainBoardBenefitCartoon.onceClick { RouteDelegate.jump("/home/ai_animation_list_new_version") }
        binding.ucMainBoardBenefitSpell.onceClick { RouteDelegate.jump("/library/book_phonics_new_version") }
        binding.tvMemberRenewBtn.onceClick { RouteDelegate.build("/payment/main").withInt("fromType", 1).jump() }
        // If the route yields nothing, or something that is not an IScanService, the tap does
        // nothing.
        binding.ucScan.onceClick {
            (ARouter.getInstance().build("/usercenter/scan").navigation() as? IScanService)?.scan(this)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        vm.userInfo.observe(this) { showUser(it) }
        vm.userVipInfo.observe(this) { showVip(it) }
        vm.getKFInfo()
    }

    override fun onResume() {
        super.onResume()
        // Back from the profile, account or gift card screens, the user and membership are read
        // again.
        showUser(DataManager.getUserInfo())
        // A guest gets only the cached user drawn; no request is sent.
        if (!isGuest) {
            vm.fetchUserInfo()
            vm.fetchUserVipInfo()
            lifecycleScope.launch {
                // level is stored before the label is set, so changeLevel sees what the label
                // shows; no plan gives null and an empty label.
                level = vm.getPlanInfo()?.current_level
                binding.ucChangeLevelLvl.text = level?.let { "level $it" } ?: ""
            }
        }
    }

    private fun withAccount(path: String) = withAccount { RouteDelegate.jump(path) }

    /**
     * Runs open only for a signed-in user, checking isGuest at tap time.
     */
    private fun withAccount(open: () -> Unit) {
        if (isGuest) {
            RouteDelegate.login(LoginEntranceDescribe.USER_CENTER).jump()
        } else {
            open()
        }
    }

    /** The reading level of the member's plan, shown by 调整级别; empty without a plan. */
    private var level: String? = null

    /** As the home's level button: without a level the level setup, else the level change page. */
    private fun changeLevel() {
        // Null or empty both count as no level, so a member without a plan goes to the level
        // setup.
        if (level.isNullOrEmpty()) {
            ARouter.getInstance().build("/learningplan/config_b_new_version").navigation()
        } else {
            ARouter.getInstance().build("/learningplan/modify_read_level_b_new_version")
                .withInt("from", LearningLevelFromEnum.USER_CENTER.value)
                .withString("level_config_key", level).navigation()
        }
    }

    /**
     * A null user or any guest gets the login prompt and an empty name; the avatar loads either
     * way, with the default avatar as fallback.
     */
    private fun showUser(user: UserEntity?) {
        val guest = user == null || isGuest
        binding.ucMainBoardClickForLogin.visibility = if (guest) View.VISIBLE else View.GONE
        binding.ucMainBoardUserName.text = if (guest) "" else user?.baby_name
        ImageLoaderManager.getInstance()
            .loadCircleImage(user?.head_img, R.mipmap.default_avater, binding.ucMainBoardUserIcon)
    }

    private fun showVip(info: UserVipInfo?) {
        // Missing info counts as 0 days, which hides the crown and the renewal popup.
        val days = info?.vip_left_days ?: 0
        binding.ucCrown.visibility = if (days > 0) View.VISIBLE else View.GONE
        binding.tvMemberRemainderDays.text = getString(R.string.account_right_left_days, days.toString())
        // Books and cartoons both follow the main membership's days; phonics and the AI tutor have
        // their own counts.
        binding.ucMainBoardBenefitBookDis.text = leftDays(days)
        binding.ucMainBoardBenefitCartoonDis.text = leftDays(days)
        binding.ucMainBoardBenefitSpellDis.text = leftDays(info?.phonics_left_days ?: 0)
        binding.ucMainBoardAiTutorDis.text = leftDays(info?.ai_tutor_left_days ?: 0)
        // A member sees the renewal reminder for a moment.
        binding.clMemberRenewPopup.visibility = if (days > 0) View.VISIBLE else View.GONE
        if (days > 0) {
            // Launched in lifecycleScope, so it is cancelled if the activity is destroyed first.
            lifecycleScope.launch { hideMemberRenewPopup(binding) }
        }
    }

    /**
     * For example 12 gives the left-days text with "12"; 0 or a negative count gives the not-open
     * text.
     */
    private fun leftDays(days: Int): String =
        if (days > 0) getString(R.string.account_right_left_days, days.toString()) else getString(R.string.uc_benefit_not_open)
}

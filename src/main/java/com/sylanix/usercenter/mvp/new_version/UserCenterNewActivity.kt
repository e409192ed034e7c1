package com.sylanix.usercenter.mvp.new_version

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.DataManager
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
        binding.ucCoupon.onceClick { RouteDelegate.jump("/usercenter/bouns_new_version") }
        binding.ucAdvice.onceClick { RouteDelegate.jump("/usercenter/feedback_new_version") }
        binding.ucMoreSettings.onceClick { RouteDelegate.jump("/usercenter/setting_new_version") }
        binding.ucProtectEyesSetting.onceClick { RouteDelegate.jump("/usercenter/eyes") }
        binding.ucOnlineCustomerService.onceClick {
            RouteDelegate.build("/usercenter/customer")
                .withString("url", vm.serviceInfo.value?.kf_conf1?.link ?: "")
                .jump()
        }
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
        if (!isGuest) {
            vm.fetchUserInfo()
            vm.fetchUserVipInfo()
        }
    }

    private fun withAccount(path: String) {
        if (isGuest) {
            RouteDelegate.login(LoginEntranceDescribe.USER_CENTER).jump()
        } else {
            RouteDelegate.jump(path)
        }
    }

    private fun showUser(user: UserEntity?) {
        val guest = user == null || isGuest
        binding.ucMainBoardClickForLogin.visibility = if (guest) View.VISIBLE else View.GONE
        binding.ucMainBoardUserName.text = if (guest) "" else user?.baby_name
        ImageLoaderManager.getInstance()
            .loadCircleImage(user?.head_img, R.mipmap.default_avater, binding.ucMainBoardUserIcon)
    }

    private fun showVip(info: UserVipInfo?) {
        val days = info?.vip_left_days ?: 0
        binding.ucCrown.visibility = if (days > 0) View.VISIBLE else View.GONE
        binding.tvMemberRemainderDays.text = getString(R.string.account_right_left_days, days.toString())
        // A member sees the renewal reminder for a moment.
        binding.clMemberRenewPopup.visibility = if (days > 0) View.VISIBLE else View.GONE
        if (days > 0) {
            lifecycleScope.launch { hideMemberRenewPopup(binding) }
        }
    }
}

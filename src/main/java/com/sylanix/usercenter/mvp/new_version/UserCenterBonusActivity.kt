/*
 * Hosts the personal bonus page. It has a back button, a coupon entry that needs network and login
 * before opening the gift card route, and a bonus entry that opens a web view after a login check
 * and records a statistics event. gotoLogin is the shared gate: signed-in users run the action,
 * and everyone else is sent to the main page flagged from_logout. User info is refetched on every
 * onStart.
 */
package com.sylanix.usercenter.mvp.new_version

import android.os.Bundle

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.BuildConfig
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.dialog.NetworkErrorDialog
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.base.BizDialog
import com.sylanix.lib_common.utils.NetworkUtils
import com.sylanix.usercenter.R
import com.sylanix.usercenter.databinding.UcPersonalBonusLayoutBinding
import com.sylanix.usercenter.new_version.viewmodel.UserCenterViewModel
import com.alibaba.android.arouter.launcher.ARouter

import me.jessyan.autosize.internal.CustomAdapt

class UserCenterBonusActivity :
    UIBaseVBActivity<UcPersonalBonusLayoutBinding, UserCenterViewModel>(), CustomAdapt {

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.uc_personal_bonus_layout, 0)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        binding.ucBack.onceClick {
            finish()
        }

        binding.ucCoupon.onceClick {
            if (NetworkUtils.isConnected()) {
                gotoLogin {
                    RouteDelegate.jump("/usercenter/giftcard_new_version")
                }
            } else {
                // Without a connection, the login check is skipped and only a network error dialog
                // is shown.
                BizDialog.showInstance(
                    NetworkErrorDialog::class.java.name, this@UserCenterBonusActivity
                )
            }

        }

        binding.ucBonus.onceClick {
            // The event below is tracked on every tap, even when the user is redirected to sign
            // in.
            gotoLogin {
                // Opens the shared web view in portrait with the new user agent flag, loading the
                // debug or release bonus address.
                RouteDelegate.build("/webview/commonwebviewactivity")
                    .withString("TAG_URL", bonusUrl)
                    .withString("portrait", "1")
                    .withBoolean("NEW_USER_AGENT", true)
                    .jump()
            }

            //统计事件
            StatisticsHelper.getHelper().customEventTrack(
                "userCenterWelfareInquiryClick", "个人中心福利查询点击", mapOf("button_name" to "福利查询")
            )
        }
    }

    private val bonusUrl
        get() = if (BuildConfig.DEBUG) {
            "https://business.partner.example/universal/dev/brand/supplement"
        } else {
            "https://business.partner.example/universal/brand/supplement"
        }

    /**
     * Treats a missing user, a guest user object or the stored guest flag as signed out.
     */
    private val isNotLogin: Boolean
        get() {
            val user = DataManager.getUserInfo()
            return user == null || user.isGuestLogin() || DataManager.isGuestLogin()
        }

    private fun gotoLogin(block: () -> Unit) {
        if (isNotLogin) {
            toLoginAndKillHome()
        } else {
            block()
        }
    }

    private fun toLoginAndKillHome() {
        ARouter.getInstance().build("/study/main_page")
            .withBoolean("from_logout", true)
            .navigation(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
    }

    /**
     * Refetches user info each time the page becomes visible, for example after returning from
     * sign-in.
     */
    override fun onStart() {
        super.onStart()
        vm.fetchUserInfo()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun getSizeInDp(): Float {
        return 812f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }
}

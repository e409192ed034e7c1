/*
 * Drives a settings screen: initView wires each row of the bound layout to a switch or tap handler
 * that updates a stored preference, opens another route or web page, and records an analytics
 * event. Login state, read through DataManager on each check, decides whether the logout row is
 * shown and whether the address row proceeds or redirects to the study home route. Cache clearing
 * deletes files in a coroutine and reports back through a one-shot LiveData, after which the cache
 * row is reset and the loading dialog closed. The one-key relogin switch mirrors a lazily fetched
 * config value that only the verify dialog's callback changes.
 */
package com.sylanix.usercenter.mvp.new_version

import android.os.Bundle
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.utils.StudyDurationReportManager
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.launch
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.livedata.OnceLiveData
import com.sylanix.lib.viewdelegate.loadingDelegate
import com.sylanix.lib.widget.dialog.DialogV6
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.FileUtils
import com.sylanix.usercenter.R
import com.sylanix.usercenter.databinding.UcSettingsLayoutBinding
import com.sylanix.usercenter.mvp.main.data.ShareConf
import com.sylanix.usercenter.new_version.dialog.UserCenterReLoginIntroDialog
import com.sylanix.usercenter.new_version.dialog.UserCenterReLoginVerifyDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.igexin.sdk.PushManager
import me.jessyan.autosize.internal.CustomAdapt
import java.io.File

class UserCenterSettingActivity :
    UIBaseVBActivity<UcSettingsLayoutBinding, UserCenterSettingVM>(),
    CustomAdapt {

    /**
     * Sent to the about page as its "conf" parcelable extra.
     */
    private var mShareConf: ShareConf? = null
    private val mLoadingDelegate by loadingDelegate()

    override fun getLayoutConfig(): LayoutConfig =
        LayoutConfig(R.layout.uc_settings_layout)

    /**
     * Fetched once on first use and shared by the relogin row setup, its toggle analytics and both
     * verify dialog callbacks, so a write to open_muti_device in switchOnKeyReLogin is seen by
     * every later read in this activity.
     */
    private val configResponse by lazy { DataManager.getConfigData() }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.ucBack.onceClick {
            onBackPressed()
        }
        binding.ucSettingAdvice.apply {
            // The switch is seeded from the stored preference, and each toggle writes the new
            // state back before tracking it with the label that matches the new value.
            setSwitchStatus(DataManager.getPersonalAds())
            onSwitchToggle {
                DataManager.setPersonalAdsOnOrOff(it)
                StatisticsHelper.getHelper().customEventTrack(
                    "userCenterSetTargetedAdsSwitch",
                    "个人中心设置个性化广告开关",
                    mapOf("button_name" to if (it) "开" else "关")
                )
            }
        }
        binding.ucSettingMsgPush.apply {
            // The switch reflects the push SDK's own flag, while click_status and the onStart text
            // read the system notification setting instead, so the two can disagree.
            setSwitchStatus(PushManager.getInstance().isPushTurnedOn(applicationContext))
            onGotoClick {
                PushManager.getInstance().openNotification(this@UserCenterSettingActivity)
                StatisticsHelper.getHelper().customEventTrack(
                    "userCenterSetPushClick",
                    "个人中心设置消息推送点击",
                    mapOf(
                        "click_status" to
                                if (NotificationManagerCompat.from(applicationContext).areNotificationsEnabled())
                                    "开"
                                else "关"
                    )
                )
            }
        }

        binding.ucAboutUs.onGotoClick {
            RouteDelegate.build("/usercenter/about_new_version")
                .withParcelable("conf", mShareConf)
                .jump()
            StatisticsHelper.getHelper().customEventTrack(
                "userCenterAboutUsClick",
                "个人中心关于我们点击",
                null
            )
        }
        binding.ucSettingQuestions.onGotoClick {
            RouteDelegate.webView("https://help.example/faq.html", "常见问题")
                .jump()
            StatisticsHelper.getHelper().customEventTrack(
                "userCenterFAQClick",
                "个人中心常见问题点击",
                null
            )
        }
        binding.ucSettingPersonalInfo.onGotoClick {
            RouteDelegate.webView(
                DataManager.getUserInfoPrivacySummaryUrl(),
                getString(R.string.uc_personal_info_desc)
            ).jump()
            StatisticsHelper.getHelper().customEventTrack(
                "userCenterUserProtocolClick",
                "个人中心个人信息政策点击",
                null
            )
        }
        binding.ucSettingLaws.onGotoClick {
            RouteDelegate.jump("/usercenter/privacy_main_new_version")
            StatisticsHelper.getHelper().customEventTrack(
                "userCenterLawCenterClick",
                "个人中心法律条款中心点击",
                null
            )
        }
        // Runs before the clear-cache listeners are attached so the row starts in its button
        // state.
        calculateCache()
        // 缓存
        binding.ucSettingClearCache.getCacheButton()?.onceClick {
            clickClearCache()
        }
        binding.ucSettingClearCache.onGotoClick {
            clickClearCache()
        }

        binding.ucSettingLoginOut.apply {

            // Hidden for a missing user or a guest session, as decided by isNotLogin; the divider
            // always follows the row's visibility.
            if (isNotLogin()) {
                binding.ivLogoutDivider.setVisibility(View.GONE)
                setVisibility(View.GONE)
            } else {
                binding.ivLogoutDivider.setVisibility(View.VISIBLE)
                setVisibility(View.VISIBLE)
            }

            onGotoClick {
                // Guest sessions get no dialog, so the tap does nothing for them; for everyone
                // else pending study durations are reported before the dialog appears, whether or
                // not the user then confirms.
                if (!DataManager.isGuestLogin()) {
                    StudyDurationReportManager.reportAll()
                    val dialogV6 = DialogV6.Builder()
                    val contentConfig = DialogV6.ContentConfig()
                    contentConfig.content = "确定要退出吗？"
                    dialogV6.contentConfig = contentConfig
                    val buttonCancel = DialogV6.ButtonConfig()
                    buttonCancel.text = "取消"
                    buttonCancel.backgroundResId = com.sylanix.businesslib.R.mipmap.dialogv6_blue_normal

                    val buttonConfirm = DialogV6.ButtonConfig()
                    buttonConfirm.text = "确认"
                    buttonConfirm.backgroundResId = com.sylanix.businesslib.R.mipmap.dialogv6_yellow
                    // Confirming navigates to the study home flagged as coming from logout and
                    // then closes this screen; the cancel button has no callback set.
                    buttonConfirm.clickCallback = {
                        toLoginAndKillHome()
                        finish()
                    }
                    dialogV6.buttons = listOf(buttonCancel, buttonConfirm)
                    dialogV6.build(this@UserCenterSettingActivity).show()
                }


            }
        }
        binding.ucSettingNetDiag.onGotoClick {
            RouteDelegate.jump("/usercenter/net_diag_new_version")
        }
        binding.ucSettingOneKeyRelogin.apply {
            // An open_muti_device of -1 hides the row; 1 shows it switched on and any other value
            // shows it switched off.
            this.setVisibility(
                if (configResponse.open_muti_device == -1)
                    View.GONE
                else
                    View.VISIBLE
            )

            setSwitchStatus(configResponse.open_muti_device == 1)

            onGotoClick {
            }
            onTipsClick {
                UserCenterReLoginIntroDialog().show(this@UserCenterSettingActivity)
            }
            // The toggle does not change the stored value itself; it opens the verify dialog,
            // whose callbacks decide the final state.
            onSwitchToggle {
                switchOnKeyReLogin()
                // The label is derived from open_muti_device at tap time, which still holds the
                // pre-toggle value. The dialog callback updates it only later.
                StatisticsHelper.getHelper().customEventTrack(
                    "userCenterButtonClick",
                    "更多设置页面按钮点击",
                    mapOf(
                        "button_name" to
                                if (configResponse.open_muti_device != 1)
                                    "一键恢复登录切换为开启"
                                else
                                    "一键恢复登录切换为关闭"
                    )
                )
            }
        }
        binding.ucSettingAddress.onceClick {
            // Users who are not logged in are sent to the study home route instead of the address
            // chooser; the analytics event is recorded either way.
            gotoLogin {
                //跳转收货地址
                ARouter.getInstance().build("/payment/choose_address").navigation()
            }
            //埋点
            StatisticsHelper.getHelper().customEventTrack(
                "userCenterSetAdressClick", "", null
            )
        }
    }

    /**
     * The first callback stores the value the dialog returns and re-syncs the switch, e.g.
     * receiving 1 turns it on; the second only re-syncs the switch to the unchanged stored value.
     */
    private fun switchOnKeyReLogin() {
        UserCenterReLoginVerifyDialog().show(this@UserCenterSettingActivity,
            { openMutiDevice: Int ->
                configResponse.open_muti_device = openMutiDevice
                binding.ucSettingOneKeyRelogin.setSwitchStatus(configResponse.open_muti_device == 1)
            },
            { binding.ucSettingOneKeyRelogin.setSwitchStatus(configResponse.open_muti_device == 1) })
    }

    private fun clickClearCache() {
        // The loading dialog stays up until the LiveData emits; observing with this activity as
        // owner ties delivery to its lifecycle.
        mLoadingDelegate.showLoadingDialog("正在清除缓存...")
        clearCacheInCoroutine().observe(this) {
            calculateCache()
            mLoadingDelegate.hideLoadingDialog()
            // Only a true result shows the toast; on false the row is still reset and the dialog
            // hidden, with no message.
            if (it)
                ToastUtil.shortShow(this@UserCenterSettingActivity, "清除成功")
        }
        // Tracked as soon as clearing starts, not when it finishes.
        StatisticsHelper.getHelper().customEventTrack(
            "userCenterSetClearCacheClick",
            "个人中心设置清除缓存点击",
            null
        )
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Refreshed on every start, so returning from the system notification settings updates the
        // row's text.
        binding.ucSettingMsgPush.setToggleText(
            if (NotificationManagerCompat.from(applicationContext).areNotificationsEnabled())
                this.getString(R.string.uc_on)
            else
                this.getString(R.string.uc_off)
        )
    }

    /**
     * Runs block only for a logged-in non-guest user; otherwise it redirects to the study home
     * without running block.
     */
    private fun gotoLogin(block: () -> Unit) {
        if (isNotLogin()) {
            //如果未登录
            toLoginAndKillHome()
        } else {
            block()
        }
    }

    /**
     * Shared by logout confirmation and the not-logged-in branch of gotoLogin; both send
     * from_logout as true.
     */
    private fun toLoginAndKillHome() {
        //跳转学习首页，并标记来自退出登录
        ARouter.getInstance().build("/study/main_page")
            .withBoolean("from_logout", true)
            .navigation(this@UserCenterSettingActivity)
    }

    private fun isNotLogin(): Boolean {
        val user = DataManager.getUserInfo()
        // Any one of a missing user, a user flagged as guest or a guest session in DataManager
        // counts as not logged in.
        return user == null || user.isGuestLogin() || DataManager.isGuestLogin()
    }

    private fun calculateCache() {
        // Measures nothing: it only hides the action icon and text and shows the cache button,
        // returning the row to its default look.
        binding.ucSettingClearCache.actionAction?.visibility = View.GONE
        binding.ucSettingClearCache.actionText?.visibility = View.GONE
        binding.ucSettingClearCache.getCacheButton()?.visibility = View.VISIBLE
    }

    private fun clearCacheInCoroutine(): LiveData<Boolean> {
        // Returned at once; the coroutine later posts true after both directories are processed,
        // while the second handler passed to launch posts false.
        val resultLiveData = OnceLiveData<Boolean>()
        launch(
            {
            },
            {
                resultLiveData.postValue(false)
            },
            {
            }
        ) {
            //清除缓存
            val cacheDir = AppContext.get().cacheDir
            // A null or non-directory cacheDir skips this step instead of failing.
            if (cacheDir != null && cacheDir.isDirectory) {
                //delete all files or directory under dir except the kept folder
                cacheDir.listFiles()?.forEach {
                    // Everything directly under cacheDir is deleted except the "sylanixCache"
                    // entry, which survives every clear.
                    if (it.name != "sylanixCache") FileUtils.delete(it)
                }
            }
            // Unlike cacheDir, every entry inside filesDir/bookCaches is deleted with no
            // exception, while the folder itself is kept; a missing folder is skipped.
            File(AppContext.get().filesDir, "bookCaches").apply {
                if (exists() && isDirectory) {
                    listFiles()?.forEach { FileUtils.delete(it) }
                }
            }
            // postValue hands the result to observers on the main thread whichever thread this
            // block runs on.
            resultLiveData.postValue(true)
        }
        return resultLiveData
    }

    /**
     * With isBaseOnWidth true, AutoSize scales this screen against an 812 dp design width.
     */
    override fun getSizeInDp(): Float = 812.0F

    override fun isBaseOnWidth(): Boolean = true
}

/*
 * Shows a notice after the user is put offline, offering to restore the previous session or switch
 * accounts. With no stored login it goes straight to the main page flagged from_logout. Otherwise
 * restoring calls the view model's recoverLogin: an emission on tempRespLiveData opens the main
 * page, and errors are handled by code. The activity registers itself with UserLoginOffLineManager
 * on each resume and releases it on destroy, and the back key is swallowed so the notice is left
 * only through a button or navigation.
 */
package com.sylanix.businesslib.base

import android.os.Bundle
import android.os.PersistableBundle
import android.text.TextUtils

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.R
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.databinding.DialogLoginOfflineTipBinding
import com.sylanix.businesslib.dialog.UserLoginOffLineManager
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.showToast
import com.sylanix.ktx.utils.IKtxConfig
import com.sylanix.lib_common.data.network.exception.ApiException
import com.sylanix.lib_common.data.network.exception.ExceptionEngine
import com.alibaba.android.arouter.launcher.ARouter

class UserOffLineTipsActivity : UIBaseVBActivity<DialogLoginOfflineTipBinding, UserOffLineTipsViewModel>() {
    override fun getLayoutConfig(): LayoutConfig {
        val layoutConfig = LayoutConfig()
        layoutConfig.contentLayoutId = R.layout.dialog_login_offline_tip
        return layoutConfig
    }

    /**
     * Android calls this overload only for activities with persistableMode persistAcrossReboots;
     * it passes on to onCreate(Bundle?), which tracks the page-view event.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatisticsHelper.getHelper().customEventTrack("restoreLoginPageView","一键恢复登录页面显示", null);
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Empty means no user info, a null or empty token, or a member id of 0; any one of these
     * counts.
     */
    private fun isLastLoginInfoEmpty(): Boolean {
        // 如果没有签名则为空，跳登录
        if (DataManager.getUserInfo() == null
            || TextUtils.isEmpty(DataManager.getUserInfo()?.token)
            || 0 == DataManagerV5.getMemberId()
        ) {
            return true
        }
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // With no stored login the buttons are never wired, and toLogin finishes the activity at
        // once.
        if (isLastLoginInfoEmpty()) {
            toLogin()
        } else {
            binding.btnRight.setOnClickListener {
                // Rechecked at click time, so restore only calls the server while user info, a
                // token and a nonzero member id are all present.
                if (isLastLoginInfoEmpty()) {
                    toLogin()
                } else {
                    vm.recoverLogin()
                    reportButtonClick("恢复登录")
                }
            }
            binding.btnLeft.setOnClickListener {
                toLogin()
                reportButtonClick("切换账号")
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Both observers are bound to this activity's lifecycle, so emissions after destroy are
        // not delivered.
        vm.errorLiveData.observe(this) {
            handleException(it)
        }
        vm.tempRespLiveData.observe(this) {
            // Success navigates with this activity as context and without the from_logout flag,
            // unlike toLogin.
            ARouter.getInstance().build("/study/main_page").navigation(this)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered again on every resume so the manager holds the current instance; onDestroy
        // releases it.
        UserLoginOffLineManager.updateActivity(this)
    }

    private fun reportButtonClick(button_name: String) {
        StatisticsHelper.getHelper().customEventTrack("restoreLoginButtonClick","一键恢复登录页面按钮点击", mutableMapOf("button_name" to button_name));
    }

    private fun handleException(e: Throwable) {
        // Code 900 sends the user to login, 1000 is dropped silently, and any other API code goes
        // to the shared exception handler if one is configured.
        if (e is ApiException) {
            val code = e.code
            when (code) {
                900 -> {
                    toLogin()
                }

                1000 -> {
                }

                else -> {
                    IKtxConfig.instance.exceptionHandler?.onHandlerException(this, e)
                }
            }
        } else {
            consumeOtherException(e)
        }
    }

    private fun consumeOtherException(e: Throwable) {
        // Non-API errors are converted by ExceptionEngine; for code 1000 the raw throwable's
        // message is shown, otherwise the converted one.
        val exception = ExceptionEngine.handleException(e)
        if (exception.code == 1000) {
            showToast(e.message.toString())
        } else {
            showToast(exception.message.toString())
        }
    }

    private fun toLogin() {
        // Opens the main page with from_logout set to true, without this activity as context, then
        // finishes the notice.
        ARouter.getInstance().build("/study/main_page")
            .withBoolean("from_logout", true)
            .navigation()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, including after toLogin or a successful restore calls finish.
        UserLoginOffLineManager.release()
    }

    override fun onBackPressed() {
        //下线通知，不允许返回键
    }
}

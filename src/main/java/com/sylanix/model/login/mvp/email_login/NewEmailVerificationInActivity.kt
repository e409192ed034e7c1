/*
 * Shows a static verification hint screen with no view model and no data loading. Both buttons
 * route through onBackPressed, which closes this screen and opens the email login route with the
 * injected email, or an empty string when none was passed.
 */
package com.sylanix.model.login.mvp.email_login

import android.os.Bundle
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.NoneViewModel
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.model.login.R
import com.sylanix.model.login.databinding.ActivityVerificationHintIn72NewBinding
import com.alibaba.android.arouter.launcher.ARouter
import me.jessyan.autosize.internal.CustomAdapt

/**
 *
 * @Description: 登录邮件验证提示界面新版
 */
class NewEmailVerificationInActivity : UIBaseVBActivity<ActivityVerificationHintIn72NewBinding, NoneViewModel>(),
    CustomAdapt {
    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.activity_verification_hint_in_72_new, 1, false)
    }

    // Injected by NewEmailVerificationInActivity$$ARouter$$Autowired
    @JvmField
    var email: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        binding.btnSure.onceClick { onBackPressed() }
        binding.btnBack.onceClick { onBackPressed() }
    }

    /**
     * The login route is opened after the default back handling, so leaving this screen by either
     * button or system back always lands on email login.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ARouter.getInstance().build("/login/email_login_new_version").withString("email", email ?: "").navigation()
        finish()
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    /**
     * AutoSize adapts this screen to a 375 dp design height.
     */
    override fun isBaseOnWidth(): Boolean  = false

    override fun getSizeInDp() = 375f
}

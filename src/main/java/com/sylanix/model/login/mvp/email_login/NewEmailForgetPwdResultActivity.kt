/*
 * Confirmation screen for the email password reset flow. It has no view model logic; both the
 * confirm button and the back button call onBackPressed to leave.
 */
package com.sylanix.model.login.mvp.email_login

import android.os.Bundle
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.NoneViewModel
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.model.login.databinding.ActivityEmailFindPwdResultNewBinding
import me.jessyan.autosize.internal.CustomAdapt

/**
 * 邮箱找回密码结果
 */
class NewEmailForgetPwdResultActivity : UIBaseVBActivity<ActivityEmailFindPwdResultNewBinding, NoneViewModel>(), CustomAdapt {

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(com.sylanix.model.login.R.layout.activity_email_find_pwd_result_new, 1, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.btnSure.onceClick {
            onBackPressed()
        }

        binding.btnBack.onceClick {
            onBackPressed()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    /**
     * Because isBaseOnWidth returns false, AutoSize scales this layout against a design height of
     * 375 dp rather than a width.
     */
    override fun getSizeInDp(): Float {
        return 375f
    }

    override fun isBaseOnWidth(): Boolean {
        return false
    }
}

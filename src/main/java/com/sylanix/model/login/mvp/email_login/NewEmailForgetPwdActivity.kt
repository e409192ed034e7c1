/*
 * Screen where the user enters an email to reset a forgotten password. The submit click checks the
 * text locally and, if it passes, asks EmailLoginViewModel to send the request. initData observes
 * the view model's live data; a ForgetEmailPwdResult opens the result screen through the router
 * and closes this one.
 */
package com.sylanix.model.login.mvp.email_login

import android.os.Bundle
import android.view.View
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.getStringFromResource
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.extension.showToast
import com.sylanix.model.login.R
import com.sylanix.model.login.databinding.ActivityEmailFindPwdNewBinding
import com.sylanix.model.login.mvp.email_login.utils.isEmail
import com.sylanix.model.login.mvp.email_login.vm.EmailLoginResult
import com.sylanix.model.login.mvp.email_login.vm.EmailLoginViewModel
import me.jessyan.autosize.internal.CustomAdapt

/**
 * 忘记密码发送邮箱
 */
class NewEmailForgetPwdActivity : UIBaseVBActivity<ActivityEmailFindPwdNewBinding, EmailLoginViewModel>(),
    CustomAdapt {

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(com.sylanix.model.login.R.layout.activity_email_find_pwd_new, 1, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.btnLogin.onceClick(checkPwdClickListener)
        binding.btnBack.onceClick {
            onBackPressed()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Any other EmailLoginResult reaching this observer is ignored.
        vm.liveData.observeInActivity(this){
            if (it is EmailLoginResult.ForgetEmailPwdResult){
                // Calling finish after the jump removes this screen from the back stack, so
                // pressing back on the next screen does not return to the email form.
                RouteDelegate.build("/login/email_login_find_pwd_result_new_version").jump()
                finish()
            }
        }
    }

    private val checkPwdClickListener = View.OnClickListener {
        val email = binding.etEmail.editableText.toString()
        // Empty text fails before isEmail runs. Both cases show the same hint toast and send no
        // request.
        if (email.isEmpty() || !email.isEmail()) {
            showToast(getStringFromResource(R.string.login_email_hint_tips_regist_hint))
        } else {
            vm.toEmailForget(email)
        }
    }

    override fun getSizeInDp(): Float {
        return 375f
    }

    override fun isBaseOnWidth(): Boolean {
        return false
    }
}

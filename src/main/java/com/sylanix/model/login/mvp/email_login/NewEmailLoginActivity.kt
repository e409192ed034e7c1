/*
 * Email and password login screen that checks input locally and hands valid credentials or a guest
 * request to EmailLoginViewModel. It reacts to the EmailLoginResult values the view model
 * publishes through liveData. initView wires the clicks, and initData registers the observer that
 * saves the user, posts EventLogin, sets a result and finishes. Errors lead to toasts, the
 * password error style or the registration screen. Registration is opened with RQ_REGIST_NEW and
 * its outcome is relayed to this activity's caller in onActivityResult, while that callback and
 * onNewIntent can prefill the email field.
 */
package com.sylanix.model.login.mvp.email_login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.Observer
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.event.EventBusUtil
import com.sylanix.businesslib.event.impl.EventLogin
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.getStringFromResource
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.extension.shakeAnimation
import com.sylanix.ktx.extension.showToast
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.model.login.R
import com.sylanix.model.login.databinding.ActivityLoginEmailNewBinding
import com.sylanix.model.login.mvp.constant.LoginConstant
import com.sylanix.model.login.mvp.email_login.utils.isEmail
import com.sylanix.model.login.mvp.email_login.vm.EmailLoginResult
import com.sylanix.model.login.mvp.email_login.vm.EmailLoginViewModel
import me.jessyan.autosize.internal.CustomAdapt

class NewEmailLoginActivity : UIBaseVBActivity<ActivityLoginEmailNewBinding, EmailLoginViewModel>(),
    CustomAdapt {

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.activity_login_email_new)
    }


    override fun initView(savedInstanceState: Bundle?) {
        initLinkSpan()
        // The checked flag is ignored; togglePwdListener flips its own isSelected state on each
        // change.
        binding.ckShowPwd.setOnCheckedChangeListener { compoundButton, b ->
            togglePwdListener()
        }
        binding.tvFindPwd.onceClick {
            RouteDelegate.build("/login/email_login_find_pwd_new_version").jump()
        }
        binding.btnLoginBack.onceClick {
            this@NewEmailLoginActivity.finish()
        }
        binding.tvLoginGuestlogin.onceClick {
            StatisticsHelper.getHelper().customEventTrack("loginGuestButtonClick", "", emptyMap())
            vm.toGuestLogin()
        }
        // 登录
        binding.btnLogin.onceClick(loginOnClickListener)

        // Gaining focus on the email field restores the normal password background, clearing any
        // error style left by notifyPwdError.
        binding.etLoginEmail.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                doOnTextChanged()
            }
        }
    }

    /**
     * Declared as a property, so it already exists when initView attaches it; toEmailLogin is
     * called only when both local checks pass.
     */
    private val loginOnClickListener = View.OnClickListener {

        StatisticsHelper.getHelper().customEventTrack("loginMailButtonClick", "", emptyMap())
        val email = binding.etLoginEmail.editableText.toString()
        val pwd = binding.etPwd.editableText.toString()
        // A blank or malformed email stops here with a toast, and the password field is neither
        // checked nor styled.
        if (TextUtils.isEmpty(email) || !email.isEmail()) {
            showToast(getStringFromResource(R.string.login_email_hint_tips_regist3))
            return@OnClickListener
        }

        // The password needs 8 to 16 characters with at least one letter and one digit: "abc12345"
        // passes, while "abcdefgh" fails for lacking a digit. Empty input gets its own message.
        if (TextUtils.isEmpty(pwd) || !pwd.matches("^(?=.*[a-zA-Z])(?=.*[0-9])[a-zA-Z0-9!@#\$%^&*-_]{8,16}$".toRegex())) {
            notifyPwdError()
            showToast(if (TextUtils.isEmpty(pwd)) getString(R.string.login_email_hint_tips_regist2) else getString(
                R.string.login_email_hint_tips_pwd1
            ))
            return@OnClickListener
        }

        vm.toEmailLogin(email,pwd)
    }

    override fun initData(savedInstanceState: Bundle?) {
        vm.liveData.observeInActivity(this, Observer {

            when (it) {
                is EmailLoginResult.LoginSuccess -> {
                    val user = it.user
                    // A success without a token counts as a failure, so nothing is saved and the
                    // screen stays open.
                    if (!TextUtils.isEmpty(user.token)) {
                        DataManager.saveUserInfo(user)
                        BaseApplication.refreshGlobalParams()
                        EventBusUtil.post(EventLogin(user, 1001))
                        // Result code 300 tells the caller this was an email login; the guest
                        // branch below uses 400 and skips both the token check and
                        // refreshGlobalParams.
                        setResult(300, Intent())
                        finish()
                        StatisticsHelper.getHelper().customEventTrack("loginSucceeded", "", emptyMap())
                    } else {
                        showToast("登录失败，请重试")
                    }
                }
                is EmailLoginResult.GuestLoginSuccess -> {
                    val user = it.user
                    DataManager.saveUserInfo(user)
                    EventBusUtil.post(EventLogin(user, 1001))
                    setResult(400, Intent())
                    finish()
                }
                is EmailLoginResult.Error ->{
                    // ERROR_CODE_34001 only shows a toast, and ERROR_CODE_34003 opens
                    // registration. A password error also marks the password field, and any other
                    // code shows the server message or a fallback.
                    when (it.errorCode) {
                        LoginConstant.ERROR_CODE_34001 -> {
                            ToastUtil.show(
                                AppContext.get(),
                                "请查看邮件，完成邮箱验证"
                            )
                        }
                        LoginConstant.ERROR_CODE_34003 -> {
                            // 登录失败,需要去注册页
                            toReistPage()
                        }
                        LoginConstant.EMAIL_ERROR_CODE_PWD -> {
                            showToast(it.msg ?: "密码错误，请重试")
                            notifyPwdError()
                        }

                        else ->{
                            showToast(it.msg?:"登录失败，请重试")
                        }
                    }

                }
                else -> {}
            }
        })
    }

    /**
     * Because isBaseOnWidth returns false, the screen is scaled so that its height spans 375 dp.
     */
    override fun getSizeInDp(): Float {
        return 375F
    }

    override fun isBaseOnWidth(): Boolean {
        return false
    }


    private fun initLinkSpan() {
        binding.tvCk.onceClick {
            RouteDelegate.build("/login/email_login_regist_new_version").jump(this, RQ_REGIST_NEW)
        }
    }

    /**
     * 开关密码可读监听
     */
    private fun togglePwdListener() {
        // State is kept in isSelected rather than isChecked; selected means the password is shown
        // as plain text.
        binding.ckShowPwd.isSelected = !binding.ckShowPwd.isSelected
        if (binding.ckShowPwd.isSelected) {
            binding.apply {
                etPwd.apply {
                    transformationMethod = HideReturnsTransformationMethod.getInstance()
                    requestFocus()
                }
            }
        } else {
            binding.apply {
                etPwd.apply {
                    transformationMethod = PasswordTransformationMethod.getInstance()
                    requestFocus()
                }
            }
        }
        // Puts the cursor at the end of the text after the transformation changes, falling back to
        // 0 when the text is null.
        binding.etPwd.setSelection(binding.etPwd.text?.length ?: 0);
    }

    private fun doOnTextChanged() {
        binding.lPwd.background = resources?.getDrawable(com.sylanix.businesslib.R.drawable.shape_full_round_white_bg)
    }

    /**
     * 修改为错误样式，1、密码错误 2、密码格式不正确
     */
    private fun notifyPwdError() {
        binding.apply {
            lPwd.background = lPwd.resources.getDrawable(com.sylanix.businesslib.R.drawable.shape_full_round_white_bg_error1)
            lPwd.shakeAnimation(5)
        }
    }

    /**
     * Used for ERROR_CODE_34003: shows a hint and opens registration with the same request code as
     * tvCk, so onActivityResult handles both.
     */
    private fun toReistPage() {
        showToast(getString(R.string.login_email_hint_tips_regist_hint1))
        RouteDelegate.build("/login/email_login_regist_new_version").jump(this, RQ_REGIST_NEW)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a non-OK result that carries data from the registration screen goes on; anything
        // else is ignored.
        if (resultCode == Activity.RESULT_OK || data == null || requestCode != RQ_REGIST_NEW) {
            return
        }
        // The returned email prefills the field even when the result code matches neither case
        // below.
        data.getStringExtra("email")?.let {
            binding.etLoginEmail.setText(it)
        }
        when (requestCode) {
            RQ_REGIST_NEW -> {
                when (resultCode) {
                    // 200 is relayed as RESULT_OK, and 300 becomes 400, the same code initData
                    // uses for guest login; any other code leaves this screen open.
                    200 -> {
                        setResult(Activity.RESULT_OK, Intent())
                        finish()
                    }
                    300 -> {
                        // 游客登录
                        setResult(400, Intent())
                        finish()
                    }
                }

            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // When the activity is reused, an email extra in the new intent replaces the field's text.
        intent.getStringExtra("email")?.let {
            binding.etLoginEmail.setText(it)
        }
    }
}

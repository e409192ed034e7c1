/*
 * Collects an email and password for a new account, checks them locally and hands them to
 * EmailLoginViewModel, then reacts to what its liveData emits. The sure button's listener checks
 * email format, password rules and privacy consent in that order and stops at the first failure,
 * so toEmailRegist runs only when all three pass. Results are handled in initData. A successful
 * registration opens the verification hint route, guest login stores the user and closes, and one
 * specific error code sends the typed email back to the caller.
 */
package com.sylanix.model.login.mvp.email_login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.Observer
import com.sylanix.businesslib.R as businesslibR
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.event.EventBusUtil
import com.sylanix.businesslib.event.impl.EventLogin
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.getColorFromResource
import com.sylanix.ktx.extension.getStringFromResource
import com.sylanix.ktx.extension.launch
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.extension.shakeAnimation
import com.sylanix.ktx.extension.showToast
import com.sylanix.ktx.helper.SpannableTextHelper
import com.sylanix.model.login.R
import com.sylanix.model.login.databinding.ActivityLoginEmailRegistNewBinding
import com.sylanix.model.login.mvp.constant.LoginConstant
import com.sylanix.model.login.mvp.email_login.utils.isEmail
import com.sylanix.model.login.mvp.email_login.vm.EmailLoginResult
import com.sylanix.model.login.mvp.email_login.vm.EmailLoginViewModel
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.delay
import me.jessyan.autosize.internal.CustomAdapt

/**
 * 注册界面新版
 *
 */
class NewEmailRegistActivity : UIBaseVBActivity<ActivityLoginEmailRegistNewBinding, EmailLoginViewModel>(),
    CustomAdapt {
    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.activity_login_email_regist_new, 1, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initLinkSpan()
        binding.btnSure.onceClick(registnOnClickListener)
        binding.btnBack.onceClick { onBackPressed() }
        binding.tvLoginGuestlogin.onceClick { vm.toGuestLogin() }
        // The checked value passed in is ignored; togglePwdListener flips the view's isSelected
        // flag instead, and password visibility follows that flag.
        binding.ckShowPwd.setOnCheckedChangeListener { _, _ ->
            togglePwdListener()
        }
        // Privacy consent is tracked only through this view's isSelected flag, which the register
        // listener reads before calling the view model.
        binding.btAgreePrivacy.setOnClickListener {
            binding.btAgreePrivacy.isSelected = !binding.btAgreePrivacy.isSelected
        }

        // Any edit to the password clears the error background and hint left by a failed password
        // check, so that error state lasts only until the user types again.
        binding.etPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                binding.lPwd.background =
                    resources?.getDrawable(businesslibR.drawable.shape_full_round_white_bg)
                binding.tvTipPwd.visibility = View.INVISIBLE
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        vm.liveData.observeInActivity(this, Observer {
            // Only three result types get a reaction; any other result falls into the empty else
            // branch.
            when (it) {
                is EmailLoginResult.RegistEmailResult -> {
                    // After a successful registration, the verification hint route is opened with
                    // the email read from the field at that moment, and this activity is not
                    // finished.
                    ARouter.getInstance().build("/login/email_verification_hint_after_72_new_version")
                        .withString("email", binding.etEmail.editableText.toString())
                        .navigation()
                }
                is EmailLoginResult.GuestLoginSuccess -> {
                    // Guest login saves the user and posts a login event. It then closes with
                    // result code 300 and an empty Intent so the caller can see the outcome.
                    DataManager.saveUserInfo(it.user)
                    EventBusUtil.post(EventLogin(it.user, 1001))
                    setResult(300, Intent())
                    finish()
                }
                is EmailLoginResult.Error -> {
                    // Only ERROR_CODE_34004 is handled; other error codes show nothing on this
                    // screen.
                    if (it.errorCode == LoginConstant.ERROR_CODE_34004) {
                        showToast("已有账号，请登录")
                        // The 2500 ms delay keeps the toast readable before the activity closes
                        // with result code 100 and the typed address in the "email" extra.
                        launch {
                            delay(2500)
                            val data = Intent().apply {
                                putExtra("email", binding.etEmail.editableText.toString())
                            }
                            setResult(100, data)
                            finish()
                        }
                    }
                }
                else -> {}
            }
        })
    }

    /**
     * Each failed check returns early, so only the first problem is reported to the user.
     */
    private val registnOnClickListener = View.OnClickListener {
        val email = binding.etEmail.editableText.toString()
        val pwd = binding.etPwd.editableText.toString()
        if (TextUtils.isEmpty(email) || !email.isEmail()) {
            showToast(getStringFromResource(R.string.login_email_hint_tips_regist_hint))
            return@OnClickListener
        }
        // The pattern needs at least one letter, at least one digit, and 8 to 16 characters drawn
        // from letters, digits and !@#$%^&*_-. For example, abc12345 passes, abcdefgh fails for
        // lacking a digit, and abc 1234 fails on the space.
        if (TextUtils.isEmpty(pwd) || !pwd.matches(Regex("^(?=.*[a-zA-Z])(?=.*[0-9])[a-zA-Z0-9!@#\$%^&*_-]{8,16}\$"))) {
            val anim = binding.lPwd
            anim.background = anim.resources.getDrawable(businesslibR.drawable.shape_full_round_white_bg_error)
            anim.shakeAnimation(5)
            binding.tvTipPwd.visibility = View.VISIBLE
            // An empty password gets its own message, while a non-empty one that breaks the
            // pattern gets the format hint.
            showToast(
                getString(
                    if (TextUtils.isEmpty(pwd)) R.string.login_email_hint_tips_regist2
                    else R.string.login_email_hint_tips_pwd
                )
            )
            return@OnClickListener
        }
        // The tip is hidden as soon as the password passes, before the consent check runs.
        binding.tvTipPwd.visibility = View.INVISIBLE
        if(binding.btAgreePrivacy.isSelected.not()){
            showToast(getString(R.string.dialog_login_privacy_note))
            return@OnClickListener
        }
        vm.toEmailRegist(email, pwd)
    }

    /**
     * Builds the footer text with a coloured clickable phrase whose click acts like pressing back.
     */
    private fun initLinkSpan() {
        binding.tvLoginText1.let { text ->
            text.highlightColor = getColorFromResource(businesslibR.color.transparent)
            text.text = SpannableTextHelper().append(
                getStringFromResource(R.string.login_email_tips_regist3)
            )
                .linkClick(getStringFromResource(R.string.login_email_tips_regist4), getColorFromResource(businesslibR.color.clr_1D92E3), object : SpannableTextHelper.SimpleClickableSpan() {
                    override fun onClick(widget: View) {
                        onBackPressed()
                    }
                }).build()
            // LinkMovementMethod is required for the clickable span to receive taps at all.
            text.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun togglePwdListener() {
        binding.ckShowPwd.isSelected = !binding.ckShowPwd.isSelected
        if (binding.ckShowPwd.isSelected) {
            binding.etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding.etPwd.requestFocus()
        } else {
            binding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.etPwd.requestFocus()
        }
        // Swapping the transformation can move the caret, so it is put back at the end of the
        // text; a null text counts as length 0.
        binding.etPwd.setSelection(binding.etPwd.text?.length ?: 0)
    }

    /**
     * AndroidAutoSize scales this screen against a 375 dp design height rather than its width.
     */
    override fun isBaseOnWidth(): Boolean = false

    override fun getSizeInDp()=375f
}

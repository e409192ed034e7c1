/*
 * Lets the user enter a new phone number, request an SMS code for it, and then submit the number,
 * the code and a signature to change the bound phone. initData reads the signature from the
 * launching intent. initView registers the view-model observers and the click handlers. Each click
 * checks its input locally before calling the view model: the phone must match a pattern and the
 * code must be six characters. The LiveData results either start the code-button countdown, show
 * the server message, or, after a successful change, set RESULT_OK and close the screen.
 */
package com.sylanix.usercenter.new_version.ui.account.bindphone

import android.app.Activity
import android.os.Bundle
import com.sylanix.businesslib.data.DataManager
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.usercenter.R
import com.sylanix.usercenter.databinding.UserCenterActivityBindNewPhoneBinding
import java.util.regex.Pattern
import me.jessyan.autosize.internal.CustomAdapt

class BindNewPhoneActivity :
    UIBaseVBActivity<UserCenterActivityBindNewPhoneBinding, BindNewPhoneViewModel>(), CustomAdapt {
    override fun getLayoutConfig(): LayoutConfig =
        LayoutConfig(R.layout.user_center_activity_bind_new_phone)

    /**
     * Filled from the "signature" intent extra, or left empty when the extra is absent, and passed
     * unchanged as the third argument to changePhone.
     */
    private var signature = ""

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initVM()
        initClick()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        signature = intent.getStringExtra("signature") ?: ""
    }

    private fun initVM() {
        // The pair's first value is the success flag and its second is the server message, which
        // is empty on success.
        vm.accessCodeLiveData.observe(this) {
            if (it.first) {
                binding.accessCodeTv.task.start()
            } else {
                ToastUtil.shortShow(this, it.second)
            }
        }

        vm.changePhoneLiveData.observe(this) {
            if (it.first) {
                ToastUtil.shortShow(this, "更换手机号成功！")
                // RESULT_OK lets the activity that started this screen for a result tell a
                // completed change apart from a back press.
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                ToastUtil.shortShow(this, it.second)
            }
        }
    }

    private fun initClick() {
        binding.backIv.onceClick {
            finish()
        }

        // Only the phone number is validated here, because the code field is not needed until the
        // change is submitted.
        binding.accessCodeTv.onceClick {
            val phone = binding.phoneNumEt.text.toString()
            if (!isPhoneAvailable(phone)) {
                ToastUtil.show(this@BindNewPhoneActivity, "请输入正确手机号")
                return@onceClick
            }
            vm.accessCode(this, phone)
        }

        binding.changePhoneTv.onceClick {
            val phone = binding.phoneNumEt.text.toString()
            val code = binding.codeEt.text.toString()
            if (!isPhoneAvailable(phone)) {
                ToastUtil.show(this@BindNewPhoneActivity, "请输入正确手机号")
                return@onceClick
            }

            // Only the length is checked, so six characters of any kind reach the server.
            if (code.length != 6) {
                ToastUtil.show(this@BindNewPhoneActivity, "请输入正确验证码")
                return@onceClick
            }

            vm.changePhone(phone, code, signature)
        }
    }

    /**
     * 校验是否为有效手机号
     */
    private fun isPhoneAvailable(phone: String): Boolean {
        //这里判断是否有手机号正则规则，没有的话用默认的正则规则
        val format = if (DataManager.getConfigData().mobileRegular == null) {
            "^1((3[0-9]|4[57]|5[0-35-9]|6[6]|7[035678]|8[0-9]|9[89])\\d{8}$)"
        } else {
            // A configured pattern takes precedence over the built-in one, so changing the
            // accepted numbers only needs a config change.
            DataManager.getConfigData().mobileRegular
        }
        // 正则表达式的普通模式
        val pattern = Pattern.compile(format)
        // 通过模式提取匹配对象
        val m = pattern.matcher(phone)
        // matches() requires the whole input to fit the pattern, so a number with surrounding
        // spaces fails.
        return m.matches()
    }

    /**
     * AutoSize scales this screen by width, using a design size of 812 dp.
     */
    override fun getSizeInDp(): Float = 812f
    override fun isBaseOnWidth(): Boolean = true
}

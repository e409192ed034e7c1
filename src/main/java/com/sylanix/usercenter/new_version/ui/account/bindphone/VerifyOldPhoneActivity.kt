/*
 * Handles the first step of changing the bound phone. It verifies the current number, read from
 * DataManager's user info, with an SMS code, then opens the new-phone screen with the signature
 * the check returns. A send-code click first checks connectivity, and a next click requires a
 * six-character code. The view-model results start the countdown, show a fixed error, or navigate.
 * When the launched screen returns RESULT_OK, this activity sets RESULT_OK itself and finishes.
 * onDestroy stops the countdown.
 */
package com.sylanix.usercenter.new_version.ui.account.bindphone

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.UserEntity
import com.sylanix.businesslib.dialog.NetworkErrorDialog
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.base.BizDialog
import com.sylanix.lib_common.utils.NetworkUtils
import com.sylanix.usercenter.R
import com.sylanix.usercenter.databinding.UserCenterActivityVerfyOldPhoneBinding
import me.jessyan.autosize.internal.CustomAdapt

class VerifyOldPhoneActivity :
    UIBaseVBActivity<UserCenterActivityVerfyOldPhoneBinding, VerifyOldPhoneViewModel>(),
    CustomAdapt {
    override fun getLayoutConfig(): LayoutConfig =
        LayoutConfig(R.layout.user_center_activity_verfy_old_phone)

    /**
     * Read once when the activity is constructed; if it is null, the prompt, the code request and
     * the check all use an empty phone.
     */
    val userInfo: UserEntity? = DataManager.getUserInfo()

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.contentTv.text =
            "为保障账号安全，需短信验证${userInfo?.phone ?: ""}"
        initVM()
        initClick()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, and a cancel from the new-phone screen, leave this screen open so
        // the user can retry.
        if (requestCode == REQUEST_CODE_BIND_NEW_PHONE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onDestroy() {
        // Stops the countdown started in initVM so it does not keep running once the screen is
        // gone.
        binding.accessCodeTv.task.stop()
        super.onDestroy()
    }

    private fun initVM() {
        vm.accessCodeLiveData.observe(this) {
            // This LiveData carries only a Boolean, so a failure always shows the same fixed
            // message, whatever the server said.
            if (it) {
                binding.accessCodeTv.task.start()
            } else {
                ToastUtil.shortShow(this, "验证码发送失败，请稍后重试")
            }
        }

        vm.checkPhoneLiveData.observe(this) {
            if (it.first) {
                // it.second is the result field of the check response. It is forwarded as
                // "signature", and request code 1002 lets onActivityResult match the reply.
                RouteDelegate.build("/usercenter/bind_new_phone_new_version")
                    .withString("signature", it.second)
                    .jump(this, REQUEST_CODE_BIND_NEW_PHONE)
            } else {
                // Any check failure is shown as a wrong code, even a network error.
                ToastUtil.show(this, "请输入正确验证码")
            }
        }
    }

    private fun initClick() {
        binding.backIv.onceClick {
            finish()
        }

        binding.accessCodeTv.onceClick {
            // With no connection, a network-error dialog is shown instead of a request.
            if (!NetworkUtils.isConnected()) {
                BizDialog.showInstance(NetworkErrorDialog::class.java.name, this)
                return@onceClick
            }

            vm.accessCode(this, userInfo?.phone ?: "")
        }

        binding.nextBtn.onceClick {
            val code = binding.codeEt.text.toString()
            if (code.length != 6) {
                ToastUtil.show(this, "请输入正确验证码")
                return@onceClick
            }

            vm.checkPhone(userInfo?.phone ?: "", code)
        }
    }

    override fun getSizeInDp(): Float = 812f
    override fun isBaseOnWidth(): Boolean = true

    companion object {
        /**
         * Must stay equal to the value checked in onActivityResult and passed to jump.
         */
        const val REQUEST_CODE_BIND_NEW_PHONE = 1002
    }
}

package com.sylanix.usercenter.new_version.gift

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.sylanix.businesslib.R
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.event.EventBusUtil
import com.sylanix.businesslib.event.impl.EventLogin
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.usercenter.new_version.viewmodel.UserCenterViewModel

/**
 * Gift card redemption: the code typed in is sent to the server through the view model. A
 * redeemed card's membership is copied into the cached user, as the older gift card page did;
 * a refused code keeps the dialog open and shows the server's message in it.
 */
class GiftBindDialog(private val activity: Activity, private val vm: UserCenterViewModel) :
    Dialog(activity, R.style.CommonRemindDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.sylanix.usercenter.R.layout.uc_gift_bind_dialog)
        val codeEt = findViewById<EditText>(com.sylanix.usercenter.R.id.gift_bind_code)
        // What is refused shows in the dialog: a toast lies under it.
        val errorTv = findViewById<TextView>(com.sylanix.usercenter.R.id.gift_bind_error)
        val showError = { msg: String ->
            errorTv.text = msg
            errorTv.visibility = View.VISIBLE
        }
        findViewById<ImageView>(com.sylanix.usercenter.R.id.gift_bind_close).onceClick { dismiss() }
        findViewById<TextView>(com.sylanix.usercenter.R.id.gift_bind_confirm).onceClick {
            val cardNo = codeEt.text.toString().trim()
            if (cardNo.isEmpty()) {
                showError("请输入兑换码")
                return@onceClick
            }
            vm.bindGiftCardNoByOutside(cardNo) { response, errorMsg ->
                activity.runOnUiThread {
                    if (response == null) {
                        // A refusal calls back once, with its message, which is shown.
                        errorMsg?.let { showError(it.ifEmpty { "兑换失败" }) }
                        return@runOnUiThread
                    }
                    ToastUtil.show(activity, "兑换成功")
                    DataManager.getUserInfo()?.let { user ->
                        user.buyLevel = response.buyLevel
                        user.subcribe = response.subcribe
                        user.spare_date = response.spare_date
                        user.levelList = response.levelList
                        user.start_date = response.start_date
                        user.end_date = response.end_date
                        DataManager.saveUserInfo(user)
                        EventBusUtil.post(EventLogin(user, 1001))
                    }
                    dismiss()
                }
            }
        }
    }
}

/*
 * Shows an account-closing agreement dialog whose confirm button proceeds only after the user
 * ticks the agreement checkbox. Close and cancel just dismiss. The agreement link opens a web page
 * titled from a string resource, and tapping the checkbox row flips the box. Confirm navigates to
 * the logoff reason route and then dismisses; while the box is unchecked, it shows a short toast
 * and keeps the dialog open.
 */
package com.sylanix.usercenter.mvp.logoff

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox

import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.usercenter.R
import com.lxj.xpopup.core.BasePopupView

class UserCenterLogoffPopup(ctx: Context) : BasePopupView(ctx) {
    private val agreementTv: TextView = findViewById(R.id.logoff_agreement)
    private val cancelTv: TextView = findViewById(R.id.logoff_cancel)
    private val confirmTv: TextView = findViewById(R.id.logoff_ok)
    private val checkboxLayout: LinearLayout = findViewById(R.id.logoff_agreement_layout)
    private val closeIv: ImageView = findViewById(R.id.logoff_close)
    private val checkbox: AppCompatCheckBox = findViewById(R.id.logoff_checkbox)

    init {
        closeIv.onceClick {
            dismiss()
        }
        agreementTv.onceClick {
            RouteDelegate.webView("https://static.h5.app.example/app_h5/agreement/logout.html"
                , AppContext.get().getString(R.string.account_logoff_agreement)).jump()
        }
        cancelTv.onceClick {
            dismiss()
        }
        // Toggling from the surrounding layout lets a tap anywhere in it change the checkbox state
        // that confirm reads.
        checkboxLayout.onceClick {
            checkbox.isChecked = !checkbox.isChecked
        }
        confirmTv.onceClick {
            if (checkbox.isChecked) {
                RouteDelegate.jump("/usercenter/logoff_reason")
                dismiss()
            } else {
                ToastUtil.shortShow(AppContext.get(), "请先同意协议")
            }

        }
    }

    override fun getInnerLayoutId() = R.layout.uc_logoff_aggreement_xpop_layout
}

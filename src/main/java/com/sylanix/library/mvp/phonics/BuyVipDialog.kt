/*
 * Shows a full-screen membership prompt with a transparent background, a close button and a
 * confirm button, and can replace the layout's title and body text. Both buttons call the optional
 * listener and then dismiss the dialog. When no listener was passed, confirm opens the payment
 * route instead.
 */
package com.sylanix.library.mvp.phonics

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.utils.displayFullScreen
import com.sylanix.library.R

class BuyVipDialog @JvmOverloads constructor(
    context: Context,
    private val mVipDialogClickListener: OnVipDialogClickListener? = null,
    private val mContent: String? = null,
    private val mTitle: CharSequence? = null
) : Dialog(context, R.style.CommonRemindDialog) {

    /**
     * Lets the click lambdas pass the dialog itself to the listener and dismiss it.
     */
    private val vipDialog = this
    val title: String
        get() = mTitle.toString()

    interface OnVipDialogClickListener {
        fun onConfirmClick(dialog: Dialog?)
        fun onCloseClick(dialog: Dialog?)
    }

    /**
     * Runs at construction, before onCreate, so the window is already transparent and full screen
     * when the layout is set.
     */
    init {
        window?.let {
            it.setBackgroundDrawableResource(R.color.transparent)
            displayFullScreen(window = it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vip_dialog_layout)
        setCanceledOnTouchOutside(false)
        findViewById<View>(R.id.uc_buy_vip_close).onceClick {
            mVipDialogClickListener?.onCloseClick(vipDialog)
            vipDialog.dismiss()
        }

        findViewById<View>(R.id.uc_buy_vip_confirm).onceClick {
            // A present listener returns Unit, which is not null, so the elvis branch runs only
            // when no listener was given and the payment page opens instead.
            mVipDialogClickListener?.onConfirmClick(vipDialog)?:let {
                RouteDelegate.payment().jump()
            }
            vipDialog.dismiss()

        }
        // A null or empty title or content keeps the layout's default text.
        findViewById<TextView>(R.id.title).apply {
            if (!TextUtils.isEmpty(mTitle)) {
                this.text = mTitle
            }
        }
        findViewById<TextView>(R.id.vip_content).apply {
            if (!TextUtils.isEmpty(mContent)) {
                this.text = mContent
            }
        }
    }
}

/*
 * Shows a tip dialog with an image loaded from url and three buttons. Each button reports a fixed
 * code to the registered listener and then closes the dialog: 0 for the close icon, 1 for cancel
 * and 2 for to_sign.
 */
package com.sylanix.payment.mvp.paysuccess

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.sylanix.businesslib.R
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.load

class PaymentTipsDialog(context: Context, val url: String? = "") :
    Dialog(context, R.style.CommonRemindDialog) {
    /**
     * Optional. While unset, taps still dismiss the dialog but report nothing, so set it before
     * showing.
     */
    private var mTipsClickListener: OnTipsClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Neither outside touches nor the back key close the dialog, so the three buttons are the
        // only ways out.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        setContentView(com.sylanix.payment.R.layout.payment_gift_tips_dialog)
        // findViewById returns null when an id is absent, so a layout without one of these views
        // just leaves that control unwired.
        findViewById<ImageView>(com.sylanix.payment.R.id.gift_image)?.let {
            it.load(
                url,
                R.mipmap.img_default_placeholder_r20
            )
        }
        findViewById<ImageView>(com.sylanix.payment.R.id.close)?.onceClick {
            mTipsClickListener?.onTipsClick(0)
            dismiss()
        }
        findViewById<TextView>(com.sylanix.payment.R.id.cancel)?.onceClick {
            mTipsClickListener?.onTipsClick(1)
            dismiss()
        }
        findViewById<TextView>(com.sylanix.payment.R.id.to_sign)?.onceClick {
            mTipsClickListener?.onTipsClick(2)
            dismiss()
        }
    }

    fun setTipsClickListener(listener: OnTipsClickListener) {
        mTipsClickListener = listener
    }

    interface OnTipsClickListener {
        fun onTipsClick(type: Int)
    }
}

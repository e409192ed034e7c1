/*
 * Shows a confirmation dialog with the address's recipient, phone and address text. Each of four
 * controls reports a type code to the registered listener and then dismisses the dialog. Outside
 * taps and back are turned off, so these controls are the only way to close it. The listener is
 * read on every tap, so it may be set before or after the dialog is shown.
 */
package com.sylanix.payment.mvp.paysuccess

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sylanix.businesslib.R
import com.sylanix.ktx.extension.onceClick
import com.sylanix.payment.mvp.order.data.AddressInfo

class PayConfirmDialog(context: Context, val addressInfo: AddressInfo?) : Dialog(context, R.style.CommonRemindDialog) {

    /**
     * Null until setConfirmClickListener is called; until then, taps dismiss the dialog without
     * reporting anything.
     */
    private var mConfirmClickListener: OnConfirmClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCanceledOnTouchOutside(false)
        setCancelable(false)

        setContentView(com.sylanix.payment.R.layout.payment_gift_confirm_dialog)

        // The close view uses a plain click listener, while the other three controls go through
        // onceClick.
        findViewById<View>(com.sylanix.payment.R.id.close)?.setOnClickListener {
            mConfirmClickListener?.onConfirmClick(0)
            dismiss()
        }

        findViewById<ImageView>(com.sylanix.payment.R.id.cancel)?.onceClick {
            mConfirmClickListener?.onConfirmClick(3)
            dismiss()
        }

        findViewById<ImageView>(com.sylanix.payment.R.id.to_sign)?.onceClick {
            mConfirmClickListener?.onConfirmClick(1)
            dismiss()
        }

        findViewById<ImageView>(com.sylanix.payment.R.id.modify_address)?.onceClick {
            mConfirmClickListener?.onConfirmClick(2)
            dismiss()
        }

        // A null addressInfo sets all three texts to null, which TextView shows as empty.
        findViewById<TextView>(com.sylanix.payment.R.id.recipient)?.text = addressInfo?.name
        findViewById<TextView>(com.sylanix.payment.R.id.phone)?.text = addressInfo?.phone
        findViewById<TextView>(com.sylanix.payment.R.id.address_detail)?.text = addressInfo?.address
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setConfirmClickListener(listener: OnConfirmClickListener) {
        mConfirmClickListener = listener
    }

    interface OnConfirmClickListener {
        // 0 close / 1 sign / 2 modify address / 3 cancel
        fun onConfirmClick(type: Int)
    }
}

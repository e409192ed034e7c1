/*
 * Shows a full-screen notice dialog. It closes on a tap outside, on back, or from its confirm
 * view.
 */
package com.sylanix.payment.mvp.paysuccess

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.sylanix.businesslib.R
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.utils.displayFullScreen

class GiftFinishDialog(context: Context) : Dialog(context, R.style.CommonRemindDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCanceledOnTouchOutside(true)
        setCancelable(true)
        window?.apply { displayFullScreen(this) }

        setContentView(com.sylanix.payment.R.layout.payment_gift_finish_dialog)

        // If the layout has no confirm view, the call is skipped, and only an outside tap or back
        // can close the dialog.
        findViewById<View>(com.sylanix.payment.R.id.confirm)?.onceClick {
            dismiss()
        }
    }

}

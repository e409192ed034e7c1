/*
 * Builds a full-screen agreement dialog. The init block sets a transparent background, the layout
 * and a MATCH_PARENT size, and Builder.build then applies the scale, image and confirm callback
 * through config. A dialog made with the constructor alone has no image loaded and no confirm
 * action wired.
 */
package com.sylanix.payment.v6

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.sylanix.businesslib.R
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.load

class PayAgreementDialog(context: Context) :
    Dialog(context, R.style.dialogStyle) {

    /**
     * The layout is set during construction, so the views already exist when build calls config
     * right afterwards.
     */
    init {
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setCanceledOnTouchOutside(true)
        setContentView(com.sylanix.payment.R.layout.payment_agreement_layout)
        window?.attributes?.let { params ->
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            params.width = WindowManager.LayoutParams.MATCH_PARENT
        }
    }

    private fun config(builder: Builder) {
        findViewById<View>(com.sylanix.payment.R.id.base_lay)?.let { base ->
            base.scaleY = builder.scale
            base.scaleX = builder.scale
        }

        findViewById<ImageView>(com.sylanix.payment.R.id.agreement_pic)?.load(builder.imgUrl)

        // Dismisses first, so the callback runs with the dialog already closed.
        findViewById<TextView>(com.sylanix.payment.R.id.agreement_confirm)?.onceClick {
            dismiss()
            builder.clickCallback?.invoke()
        }
    }

    class Builder() {
        var scale = 1.0f
        var width = 0
        var height = 0
        var imgUrl = ""
        var clickCallback: (() -> Unit)? = null

        fun build(context: Context): PayAgreementDialog {
            val dialog = PayAgreementDialog(context)
            dialog.config(this)
            return dialog
        }
    }
}

/*
 * Builds the exit dialog through AbsDialog. setClickCallback stores the callback, image url and
 * right-button text, and createDialog reads those fields when it builds the Dialog, so
 * setClickCallback must come first for its values to take effect. Outside taps do not close the
 * dialog. Each of its three buttons calls dismiss and notifies the callback.
 */
package com.sylanix.payment.v6

import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.sylanix.businesslib.R
import com.sylanix.businesslib.dialog.AbsDialog
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.sylanix.payment.mvp.order.view.PaymentExitFuliDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class PaymentExitDialog : AbsDialog<PaymentExitDialog>() {
    private var clickCallback: PaymentExitFuliDialog.ClickCallBack? = null
    private var imageUrl : String? ="";
    private var rightContent : String? ="";

    /**
     * Returns this so calls can be chained. A null or empty url or text keeps the layout's default
     * image or button text.
     */
    fun setClickCallback( clickCallback: PaymentExitFuliDialog.ClickCallBack?, imageUrl :String? = "",  rightContent :String? = "") : PaymentExitDialog {
        this.imageUrl = imageUrl
        this.rightContent = rightContent
        this.clickCallback = clickCallback
        return this
    }



    override fun createDialog(context: Context, vararg params: Any): Dialog {
        //  1. 根据布局文件.xml生成View视图对象
        val dialog = Dialog(context, R.style.dialogStyle)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(com.sylanix.payment.R.layout.paymentv6_exit_layout)
        //设置中上角图片
        if (!imageUrl.isNullOrEmpty()){
            val mExitImage = dialog.findViewById<ImageView>(com.sylanix.payment.R.id.exit_img)
            Glide.with(AppContext.get())
                .load(imageUrl)
                .placeholder(com.sylanix.payment.R.mipmap.paymentv6_exit_img)
                .apply(
                        RequestOptions().transform(
                                CenterCrop(),
                                RoundedCornersTransformation(DensityUtils.dp2px(context, 28f), 0)
                        )
                )
                .into(mExitImage)
        }
        val mPaymentClose = dialog.findViewById<ImageView>(com.sylanix.payment.R.id.payment_close)
        val mExitConfirm = dialog.findViewById<TextView>(com.sylanix.payment.R.id.exit_confirm)
        val mExitConsult = dialog.findViewById<TextView>(com.sylanix.payment.R.id.exit_consult)
        // Only non-empty text replaces the consult button's label from the layout.
        if (!rightContent.isNullOrEmpty()){
            mExitConsult.text = rightContent
        }

        // Both text buttons dismiss before calling back, whereas the close icon below calls back
        // first and then dismisses.
        mExitConfirm.onceClick {
            dismiss()
            clickCallback?.onLeftClick()
        }
        mExitConsult.onceClick {
            dismiss()
            clickCallback?.onRightClick()
        }
        mPaymentClose.onceClick {
            clickCallback?.onCloseClick()
            dismiss()
        }
        return dialog
    }


}

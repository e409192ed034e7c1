/*
 * Shows a screen-wide, screen-tall dialog whose image is loaded from home_pop_img, and reports its
 * two clickable areas to callback. Set callback before the dialog is shown. If it is null, the
 * confirm area does nothing and the close area only dismisses.
 */
package com.sylanix.ktx.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.databinding.DataBindingUtil
import com.sylanix.businesslib.R
import com.sylanix.businesslib.databinding.BusinessHomeDialogLayoutNewWelfareBinding
import com.sylanix.lib.imageloader.ImageLoaderManager

/**
 * desc   :HomeNewWelfareTipDialog
 */
class HomeNewWelfareTipDialog @JvmOverloads constructor(
    context: Context,
    val isYingWu: Boolean,
    val home_pop_img: String? = ""
) : AppCompatDialog(context, R.style.common_dialog) {
    /**
     * Stays null until the caller assigns it. Each click reads the current value, so it can be
     * swapped while the dialog is showing.
     */
    var callback: OnClickCallback? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero decor padding lets the screen-width width set below reach the screen edges.
        window?.decorView?.setPadding(0, 0, 0, 0)
        val attributes: WindowManager.LayoutParams = window!!.attributes
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        attributes.gravity = Gravity.CENTER
        val screenWidth = context.resources.displayMetrics.widthPixels // 获取屏幕宽度

        val screenHeight = context.resources.displayMetrics.heightPixels // 获取屏幕高度

        attributes.width = screenWidth
        window!!.attributes = attributes
        // Only outside touches are blocked here; cancelable is left unchanged.
        setCanceledOnTouchOutside(false)
        val bind = DataBindingUtil.inflate<BusinessHomeDialogLayoutNewWelfareBinding>(
            layoutInflater,
            R.layout.business_home_dialog_layout_new_welfare,
            null,
            true
        )
        setContentView(bind.root)
        ImageLoaderManager.getInstance().loadImage(home_pop_img, bind.img)
        // Confirming does not dismiss the dialog, so the callback must close it if needed.
        bind.imgGet.setOnClickListener {
            callback?.onConfirmClicked()
        }
        bind.fl.setOnClickListener {
            // The callback runs before dismiss, so the dialog is still showing inside
            // onCloseClicked.
            callback?.onCloseClicked()
            dismiss()
        }
    }

    interface OnClickCallback {
        /**
         * 去领取
         */
        fun onConfirmClicked()

        /**
         * 关闭弹窗
         */
        fun onCloseClicked()
    }

}

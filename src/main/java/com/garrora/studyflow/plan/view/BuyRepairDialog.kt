/*
 * Two-button confirm dialog that shows full screen on a transparent background. Each button calls
 * the listener and then closes the dialog. The content text is replaced only when non-empty. The
 * listener can come from the constructor or be swapped later with setButtonClickListener; with
 * none set, a click just dismisses.
 */
package com.garrora.studyflow.plan.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.utils.displayFullScreen
import com.garrora.studyflow.R

class BuyRepairDialog @JvmOverloads constructor(
        context: Context,
        private val mContent: CharSequence? = null,
        private var mButtonClickListener: OnDialogButtonClickListener? = null) : Dialog(context, R.style.CommonRemindDialog) {

    /**
     * 是否补签弹框
     */
    interface OnDialogButtonClickListener {
        fun onLeftClick()
        fun onRightClick()
    }

    init {
        window?.displayFullScreen()
        window?.setBackgroundDrawableResource(R.color.transparent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.flow_plan_buy_repair_layout)
        // Taps outside do not close it, so the choice comes through the buttons or a cancel.
        setCanceledOnTouchOutside(false)
        findViewById<View>(R.id.btn_right).onceClick {
            mButtonClickListener?.onRightClick()
            this@BuyRepairDialog.dismiss()
        }
        findViewById<View>(R.id.btn_left).onceClick {
            mButtonClickListener?.onLeftClick()
            this@BuyRepairDialog.dismiss()
        }

        findViewById<TextView>(R.id.content).apply {
            // Null or empty content keeps the layout's own text.
            if (!TextUtils.isEmpty(mContent))
                this.text = mContent
        }
    }

    fun setButtonClickListener(listener: OnDialogButtonClickListener?) {
        this.mButtonClickListener = listener
    }

}

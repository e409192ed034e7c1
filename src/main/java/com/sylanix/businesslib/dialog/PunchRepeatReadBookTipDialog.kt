/*
 * Non-cancelable tip dialog whose check image depends on type: 1 picks the OK image and any other
 * value picks the default. Its text comes from tipContent, and tapping the fl container dismisses
 * it.
 */
package com.sylanix.businesslib.dialog

import android.os.Bundle
import android.view.View
import com.sylanix.businesslib.R
import com.sylanix.businesslib.databinding.DialogRepeatReadBookTipsBinding
import com.sylanix.ktx.base.BaseVBFragmentDialog

open class PunchRepeatReadBookTipDialog(val type: Int = 0,val tipContent:String? = "") :
    BaseVBFragmentDialog<DialogRepeatReadBookTipsBinding>() {
    override fun getContentLayoutId() = R.layout.dialog_repeat_read_book_tips

    override fun initView(savedInstanceState: Bundle?) {
        isCancelable = false
        binding.ivCheck.setImageResource( if (type == 1) R.mipmap.dialog_btn_ok else R.mipmap.btn_punch_repeat_read_book_tip)
        binding.fl.setOnClickListener { dismiss() }
        binding.tvContent.text = tipContent
    }

    override fun initEvent(savedInstanceState: Bundle?) {
        // The listener is read once here, so assigning onNegationClickListener later does not
        // change the check image's handler.
        binding.ivCheck.setOnClickListener(onNegationClickListener)
    }
    open var onNegationClickListener: View.OnClickListener? = null
    open var onPositiveClickListener: View.OnClickListener? = null

}

/*
 * Shows a loading dialog that back presses and outside touches cannot close. Its dim amount comes
 * from the "alpha" float argument.
 */
package com.sylanix.ktx.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.sylanix.ktx.base.BaseVBFragmentDialog
import com.sylanix.lib.uikit.databinding.TotoDialogLoadingBinding

/**
 * desc   :ToToLoadingDialog
 */
class ToToLoadingDialog : BaseVBFragmentDialog<TotoDialogLoadingBinding>() {
    private var alpha = 0f
    override fun getContentLayoutId(): Int {
        return com.sylanix.businesslib.R.layout.toto_dialog_loading
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, com.sylanix.businesslib.R.style.common_dialog)
        // A missing Bundle or missing key gives 0f, so nothing behind the dialog is dimmed.
        alpha = arguments?.getFloat("alpha") ?: 0f
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = requireDialog()
        // 禁止取消及点击外部关闭
        isCancelable = false
        dialog.setCanceledOnTouchOutside(false)
    }

    /**
     * Returns 0f until onCreate has read the argument.
     */
    public override fun getDimAmount(): Float {
        return alpha
    }

}

/*
 * Shows a dialog_loading layout in the common_dialog style with a fixed 0.5 dim behind it. Its
 * empty initView means the layout alone is its content.
 */
package com.sylanix.ktx.dialog

import android.os.Bundle
import com.sylanix.ktx.base.BaseVBFragmentDialog
import com.sylanix.lib.uikit.databinding.DialogLoadingBinding

class LoadingDialog : BaseVBFragmentDialog<DialogLoadingBinding>() {

    override fun getContentLayoutId(): Int {
        return com.sylanix.businesslib.R.layout.dialog_loading
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle runs in onCreate, before the fragment builds its dialog, so the style is
        // applied to that dialog.
        setStyle(STYLE_NORMAL, com.sylanix.businesslib.R.style.common_dialog)
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

}

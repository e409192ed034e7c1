package com.sylanix.ktx.extension

import android.view.View
import android.view.View.OnClickListener
import com.sylanix.ktx.utils.IKtxConfig

class DoubleClickListener(private val onClickListener:OnClickListener?):OnClickListener{
    var lastClickTime:Long = 0

    override fun onClick(v: View?) {
        if(System.currentTimeMillis() - lastClickTime < IKtxConfig.instance.noDoubleClickTime) {
            onClickListener?.onClick(v)
            lastClickTime = 0
        } else {
            // The stored time is set when a click comes noDoubleClickTime milliseconds or
            // more after it, and cleared after a double click.
            lastClickTime = System.currentTimeMillis()
        }
    }
}

package com.sylanix.ktx.extension

import android.view.View
import android.view.View.OnClickListener
import com.sylanix.ktx.utils.IKtxConfig

class DoubleClickListener(private val onClickListener:OnClickListener?):OnClickListener{
    var lastClickTime:Long = 0

    override fun onClick(v: View?) {
        if(System.currentTimeMillis() - lastClickTime < IKtxConfig.instance.noDoubleClickTime) {
            onClickListener?.onClick(v)
        } else {
            // The stored time changes only when a click comes noDoubleClickTime milliseconds or
            // more after it.
            lastClickTime = System.currentTimeMillis()
        }
    }
}

/*
 * Wraps another click listener and forwards a click only when more than time milliseconds have
 * passed since the previous click on this instance.
 */
package com.sylanix.ktx.extension

import android.view.View

/**
 * 描述: 点击监听装饰模式
 *
 */
class NoFastClickListener : View.OnClickListener {
    var lastClickTime: Long = 0
    private val onClickListener: View.OnClickListener?
    val time: Int

    constructor(onClickListener: View.OnClickListener?, time: Int) {
        this.onClickListener = onClickListener
        this.time = time
    }

    override fun onClick(v: View?) {
        if (System.currentTimeMillis() - lastClickTime > time) {
            onClickListener?.onClick(v)
        }
        // Also set on dropped clicks: with time 500, clicks at t, t+300 and t+700 ms forward only
        // the first.
        lastClickTime = System.currentTimeMillis()
    }
}

/*
 * Wraps a click handler so that fast repeated taps are ignored, and can play a click sound on
 * every tap.
 */
package com.garrora.studyflow.ext

import android.view.View

class NoFastClickListener(private val onClickListener: (View) -> Unit, var isPlayAudio: Boolean) : View.OnClickListener {

    var lastClickTime: Long = 0

    override fun onClick(v: View) {
        if (isPlayAudio) {
            v.context.openAssetClickMusics()
        }
        if (System.currentTimeMillis() - lastClickTime > 1500) {
            onClickListener.invoke(v)
        }
        // This is set even for dropped taps, so taps at 0, 1000 and 2000 ms run the handler only
        // once.
        lastClickTime = System.currentTimeMillis()
    }
}

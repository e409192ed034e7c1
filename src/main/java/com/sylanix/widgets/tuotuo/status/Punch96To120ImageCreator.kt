/*
 * Returns one fixed drawable per size for hours from 96 to 119, with no random choice or stored
 * state.
 */
package com.sylanix.widgets.tuotuo.status

import com.sylanix.widgets.R

class Punch96To120ImageCreator : IStatusImageCreator {

    override fun createImage(isBig: Boolean): Int {
        return if (isBig) {
            R.mipmap.widgets_punch_72_96_big_5
        } else {
            R.mipmap.widgets_punch_72_96_small_5

        }
    }
}

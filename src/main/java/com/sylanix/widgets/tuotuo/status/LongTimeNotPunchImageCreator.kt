/*
 * Returns one fixed drawable per size with no random choice or caching; it is the factory's
 * fallback for hours outside every listed band.
 */
package com.sylanix.widgets.tuotuo.status

import com.sylanix.widgets.R

class LongTimeNotPunchImageCreator : IStatusImageCreator {

    override fun createImage(isBig: Boolean): Int {
        return if (isBig) {
            R.mipmap.widgets_punch_96_120_big_2
        } else {
            R.mipmap.widgets_punch_96_120_small_3
        }
    }
}

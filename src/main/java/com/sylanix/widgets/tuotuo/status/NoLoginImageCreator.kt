/*
 * Returns one fixed drawable per size, with no random choice and nothing stored between calls.
 */
package com.sylanix.widgets.tuotuo.status

import com.sylanix.widgets.R

class NoLoginImageCreator : IStatusImageCreator {

    override fun createImage(isBig: Boolean): Int {
        return if (isBig) {
            R.mipmap.widgets_big_no_login
        } else {
            R.mipmap.widgets_small_no_login
        }
    }
}

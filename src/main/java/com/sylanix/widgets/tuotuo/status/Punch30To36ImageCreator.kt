/*
 * Supplies five big and five small drawables to BaseStableImageCreator, which keeps one per size
 * for the day under keys prefixed "Punch30To36ImageCreator". The factory uses it for hours from 30
 * to 35.
 */
package com.sylanix.widgets.tuotuo.status

import com.sylanix.widgets.R

class Punch30To36ImageCreator : BaseStableImageCreator() {

    override val baseKey: String = "Punch30To36ImageCreator"

    override val bigImages: List<Int> = listOf(
            R.mipmap.widgets_punch_36_48_big_1,
            R.mipmap.widgets_punch_36_48_big_2,
            R.mipmap.widgets_punch_36_48_big_3,
            R.mipmap.widgets_punch_36_48_big_4,
            R.mipmap.widgets_punch_36_48_big_5,
        )

    override val smallImages: List<Int> = listOf(
            R.mipmap.widgets_punch_36_48_small_1,
            R.mipmap.widgets_punch_36_48_small_2,
            R.mipmap.widgets_punch_36_48_small_3,
            R.mipmap.widgets_punch_36_48_small_4,
            R.mipmap.widgets_punch_36_48_small_5
        )
}

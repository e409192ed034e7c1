/*
 * Supplies five big and five small drawables to BaseStableImageCreator, which picks one per size
 * and day under keys starting with "Punch24To30ImageCreator". The factory uses it for hours from
 * 24 to 29 and for -1.
 */
package com.sylanix.widgets.tuotuo.status

import com.sylanix.widgets.R

class Punch24To30ImageCreator : BaseStableImageCreator() {

    override val baseKey: String
        get() = "Punch24To30ImageCreator"

    override val smallImages: List<Int> =
        listOf(
            R.mipmap.widgets_punch_30_36_small_1,
            R.mipmap.widgets_punch_30_36_small_2,
            R.mipmap.widgets_punch_30_36_small_3,
            R.mipmap.widgets_punch_30_36_small_4,
            R.mipmap.widgets_punch_30_36_small_5
        )


    override val bigImages: List<Int> =
        listOf(
            R.mipmap.widgets_punch_30_36_1_big,
            R.mipmap.widgets_punch_30_36_2_big,
            R.mipmap.widgets_punch_30_36_3_big,
            R.mipmap.widgets_punch_30_36_4_big,
            R.mipmap.widgets_punch_30_36_5_big,
        )
}

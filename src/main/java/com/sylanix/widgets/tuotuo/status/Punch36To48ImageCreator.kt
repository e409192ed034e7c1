/*
 * Supplies six big and six small drawables to BaseStableImageCreator, which keeps one per size for
 * the day under keys prefixed "Punch36To48ImageCreator". The factory uses it for hours from 36 to
 * 47.
 */
package com.sylanix.widgets.tuotuo.status

import com.sylanix.widgets.R

class Punch36To48ImageCreator : BaseStableImageCreator() {

    override val smallImages: List<Int> = listOf(
        R.mipmap.widgets_punch_48_72_small_1,
        R.mipmap.widgets_punch_48_72_small_2,
        R.mipmap.widgets_punch_48_72_small_3,
        R.mipmap.widgets_punch_48_72_small_4,
        R.mipmap.widgets_punch_48_72_small_5,
        R.mipmap.widgets_punch_48_72_small_6
    )

    override val baseKey: String = "Punch36To48ImageCreator"

    override val bigImages: List<Int> = listOf(
        R.mipmap.widgets_punch_48_72_big_1,
        R.mipmap.widgets_punch_48_72_big_2,
        R.mipmap.widgets_punch_48_72_big_3,
        R.mipmap.widgets_punch_48_72_big_4,
        R.mipmap.widgets_punch_48_72_big_5,
        R.mipmap.widgets_punch_48_72_big_6
    )

}

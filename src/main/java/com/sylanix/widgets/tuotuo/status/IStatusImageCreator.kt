/*
 * Contract for producing a drawable resource id in big or small size.
 */
package com.sylanix.widgets.tuotuo.status

interface IStatusImageCreator {

    fun createImage(isBig: Boolean): Int
}

/*
 * Contract that maps widget data to the creator that chooses its image.
 */
package com.sylanix.widgets.tuotuo.status

import com.sylanix.widgets.tuotuo.TuotuoWidgetData

interface IStatusImageCreatorFactory {

    fun create(data: TuotuoWidgetData): IStatusImageCreator
}

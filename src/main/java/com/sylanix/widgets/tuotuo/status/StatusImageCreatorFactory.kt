/*
 * Maps the hours since the last punch to an image creator and builds a new instance on every call.
 * The bands are half-open and checked in order: under 24 uses the rotating daily picker, and 24 to
 * 119 is split into six bands. Anything else goes to the long-absence creator.
 */
package com.sylanix.widgets.tuotuo.status

import com.sylanix.widgets.tuotuo.TuotuoWidgetData

class StatusImageCreatorFactory : IStatusImageCreatorFactory {

    override fun create(data: TuotuoWidgetData): IStatusImageCreator {
        val hours = data.last_punch_hours
        return when {
            0 <= hours && hours < 24 -> {
                PunchTodayImageCreator()
            }
            (24 <= hours && hours < 30) || hours == -1 -> {
                Punch24To30ImageCreator()
            }

            30 <= hours && hours < 36 -> {
                Punch30To36ImageCreator()
            }
            36 <= hours && hours < 48 -> {
                Punch36To48ImageCreator()
            }

            48 <= hours && hours < 72 -> {
                Punch48To72ImageCreator()
            }

            72 <= hours && hours < 96 -> {
                Punch72To96ImageCreator()
            }

            96 <= hours && hours < 120 -> {
                Punch96To120ImageCreator()
            }

            else -> {
                LongTimeNotPunchImageCreator()
            }
        }
    }
}

/*
 * Request body for the clock popup call, sending a single uid.
 */
package com.sylanix.businesslib.data.clock

data class ClockPopupReq(
        var uid: Int = 0
)

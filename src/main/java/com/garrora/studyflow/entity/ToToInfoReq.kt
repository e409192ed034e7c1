/*
 * Holds a uid that defaults to DataManagerV5.getMemberId() at each construction.
 */
package com.garrora.studyflow.entity

import com.sylanix.businesslib.data.DataManagerV5

data class ToToInfoReq(
    var uid: Int = DataManagerV5.getMemberId()
)

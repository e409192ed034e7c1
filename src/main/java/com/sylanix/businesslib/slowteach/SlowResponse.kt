/*
 * Response payload of the pronunciation request, with one SlowTeachWordBean per returned word.
 */
package com.sylanix.businesslib.slowteach

data class SlowResponse (
        var words:List<SlowTeachWordBean> = ArrayList()
        )

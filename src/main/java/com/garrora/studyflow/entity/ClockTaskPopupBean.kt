/*
 * Holds a list of clock-activity popup entries, each carrying an activity_id, image, text and
 * type. A small record holds clock, done and total day counts. The companion constants name
 * popup_type values 1 and 2.
 */
package com.garrora.studyflow.entity

class ClockTaskPopupBean {
    var list: List<ClockActivityPopupBean>? = null

    companion object {
        const val POP_TYPE_CLOCK_ACTIVITY_START = 1
        const val POP_TYPE_CLOCK_ACTIVITY_FINISH = 2
    }

    class ClockActivityPopupBean {
        /**
         * activity_id and priority are non-null and start at 0; every other field here is
         * nullable.
         */
        var activity_id: Int = 0
        var activity_name: String? = null
        var ext_content: String? = null
        var popup_img: String? = null
        var popup_text: String? = null
        var popup_type: Int? = null
        var priority: Int = 0
    }

    class ClockActivityFinishInfo {
        var clock_day: Int? = null
        var done_day: Int? = null
        var total_day: Int? = null
    }
}

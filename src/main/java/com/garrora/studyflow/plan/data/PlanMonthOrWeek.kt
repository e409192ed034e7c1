/*
 * Pairs each plan period with its PlanType code and a day count.
 */
package com.garrora.studyflow.plan.data

import com.garrora.studyflow.seven.plan.data.PlanType

enum class PlanMonthOrWeek(val type:Int, val count: Int) {
    MONTH(PlanType.TYPE_MONTH.type, 35),
    WEEK(PlanType.TYPE_WEEK.type, 7)
}

/*
 * Forwards the clock-activity dialog's request to open an activity to the main page's clock status
 * layout, passing the same id.
 */
package com.garrora.studyflow.home202411

import com.garrora.studyflow.utils.clockactivity.ClockActivityDialogManager

class ClockActivityClickListener(private val activity: MainPageActivity): ClockActivityDialogManager.ClockActivityDialogClickListener {

    override fun goToActivityPage(activityId: Int) {
        activity.binding.clockStatusLayout.goToActivityDetail(activityId)
    }

}

/*
 * Contract for showing the buy-repair and VIP prompts from an activity.
 */
package com.garrora.studyflow.plan.viewmodel

import android.app.Activity

interface IPlanCheckIn {
    fun showBuyRepairDialog(activity: Activity?, callback: (status: Int) -> Unit)
    fun showVipDialog(activity: Activity?)
}

/*
 * Extends IPlanCheckIn with the seven-day plan's UI. It can open a share screen for the next book
 * together with the days left. It can also show coin, streak-success and streak-fail dialogs. Each
 * dialog returns the user's choice to the caller as a PlanClickType through a callback.
 */
package com.garrora.studyflow.seven.plan

import android.app.Activity
import com.sylanix.library.new_version.entity.NextBookInfoRes
import com.garrora.studyflow.plan.viewmodel.IPlanCheckIn
import com.garrora.studyflow.seven.plan.data.PlanClickType

interface ISevenPlanCheckIn : IPlanCheckIn {
  fun showShareDialog(
        activity: Activity?,
        requestCode: Int,
        bookInfo: NextBookInfoRes,
        leftDays: Int)

  fun showGetCoinsDialog(activity: Activity?, coinsAmount: Int, callback: (PlanClickType) -> Unit)

  fun showContinuousFailDialog(activity: Activity?, rotate: Boolean = true,
                               type: PlanClickType = PlanClickType.PRIZE_RE_CHECK_IN,
                               callback: (PlanClickType) -> Unit)

  fun showContinuousSuccessDialog(activity: Activity?, rewardName: String, callback: (PlanClickType) -> Unit)
}

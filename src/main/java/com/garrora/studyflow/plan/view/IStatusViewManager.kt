/*
 * Looks up a status view for a PlanStatus, which may be null, and offers a destroy step.
 */
package com.garrora.studyflow.plan.view

import android.content.Context
import com.garrora.studyflow.plan.data.PlanStatus

/**Plan状态视图管理*/
interface IStatusViewManager {

    fun getStatusView(state: PlanStatus, context: Context): IStatusNotify?
    fun destroy()
}

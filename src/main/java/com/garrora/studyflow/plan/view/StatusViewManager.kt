/*
 * Hands out one status view per PlanStatus and caches it, so later requests for the same status
 * get the same instance until destroy empties the cache. On a miss, createStatusView picks a
 * factory method by status, and only a non-null result is stored. The Context is used only when a
 * view is first built; later hits ignore the context passed in.
 */
package com.garrora.studyflow.plan.view

import android.content.Context
import com.garrora.studyflow.plan.data.PlanStatus

class StatusViewManager: IStatusViewManager {
    /**
     * The factory is created on the first cache miss, not when the manager is constructed.
     */
    private val mStatusViewFactory: IStatusViewFactory by lazy {
        StatusViewFactory()
    }
    /**
     * Holds at most one view per status; a hit returns that instance without checking the context
     * it was built with.
     */
    private val map = mutableMapOf<PlanStatus, IStatusNotify>()

    override fun getStatusView(state: PlanStatus, context: Context): IStatusNotify? {
        var result: IStatusNotify?
        result = map[state]
        if (result != null) {
            return result
        }
        // A null from the factory is not stored, so the next call for that status tries to create
        // it again.
        result = createStatusView(state, context)
        if (result != null) {
            map[state] = result
        }
        return result
    }

    /**
     * After clearing, the next request for any status builds a new view.
     */
    override fun destroy() {
        if (map.isNotEmpty()) {
            map.clear()
        }
    }

    private fun createStatusView(state: PlanStatus, context: Context): IStatusNotify? {
        var result: IStatusNotify? = null
        when(state) {
            PlanStatus.ALL_COMPLETE -> {
                result = mStatusViewFactory.createAllCompletedStatusView(context)
            }
            PlanStatus.UncheckIn -> {
                result = mStatusViewFactory.createUncheckInStatusView(context)
            }
            PlanStatus.LAST_UNCLAIMED -> {
                result = mStatusViewFactory.createLastUnClaimedStatusView(context)
            }
            PlanStatus.LAST_UNCHECKIN -> {
                result = mStatusViewFactory.createLastUncheckInStatusView(context)
            }
            PlanStatus.TODAY_COMPLETE -> {
                result = mStatusViewFactory.createCompleteStatusView(context)
            }
            PlanStatus.UnClaimed -> {
                result = mStatusViewFactory.createUnclaimedStatusView(context)
            }
            PlanStatus.REST -> {
                result = mStatusViewFactory.createRestStatusView(context)
            }
            PlanStatus.LAST_UNCLAIMED_DISABLE -> {
                result = mStatusViewFactory.createLastUnClaimedDisableStatusView(context)
            }
            else -> {
                result = mStatusViewFactory.createUncheckInStatusView(context)
            }
        }
        return result
    }
}

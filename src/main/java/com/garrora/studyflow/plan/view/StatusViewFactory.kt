/*
 * Implements IStatusViewFactory by building each concrete status view from just a Context, so
 * attrs and defStyle take their defaults. Every call constructs a new instance, returned only as
 * IStatusNotify. The complete and last-day check-in views extend UncheckInStatusView, the last-day
 * claim views extend UnclaimedStatusView, and the rest view extends BaseStatusView.
 */
package com.garrora.studyflow.plan.view

import android.content.Context

/**状态视图创建工厂*/
class StatusViewFactory : IStatusViewFactory {

    override fun createUncheckInStatusView(context: Context): IStatusNotify {
        return UncheckInStatusView(context)
    }

    override fun createUnclaimedStatusView(context: Context): IStatusNotify {
        return UnclaimedStatusView(context)
    }

    override fun createRestStatusView(context: Context): IStatusNotify {
        return RestStatusView(context)
    }

    override fun createLastUncheckInStatusView(context: Context): IStatusNotify {
        return LastUncheckInStatusView(context)
    }

    override fun createLastUnClaimedStatusView(context: Context): IStatusNotify {
        return LastUnclaimedStatusView(context)
    }

    override fun createCompleteStatusView(context: Context): IStatusNotify {
        return CompleteStatusView(context)
    }

    override fun createAllCompletedStatusView(context: Context): IStatusNotify {
        return AllCompletedStatusView(context)
    }

    override fun createLastUnClaimedDisableStatusView(context: Context): IStatusNotify {
        return LastUnclaimedDisableStatusView(context)
    }
}

/*
 * Same layout and fill sequence as the unchecked-in view; only the to-finish button changes, to
 * the collect image URL and its local collect resource.
 */
package com.garrora.studyflow.plan.view

import android.content.Context
import android.util.AttributeSet
import com.garrora.studyflow.R
import com.garrora.studyflow.plan.adapter.PlanCalendarItemFactory

open class UnclaimedStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    UncheckInStatusView(context, attrs,  defStyle) {

    override fun getFinishResourceId(): Int {
        return R.mipmap.ic_check_in_collect
    }

    override fun getFinishImageUrl(): String {
        return PlanCalendarItemFactory.getCollectImageUrl()
    }
}
